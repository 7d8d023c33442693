/*
 * Lets the user pick a TV brand for infrared control. A toolbar screen lists the brand names from
 * the brands_array resource through BrandsAdapter, and typing in the search box narrows that list.
 * Tapping a brand puts the shared TVConnectController into IR mode and flags the remote for
 * reloading. It then loads that brand's IR commands, opens MainActivity and sends a CLOSE_SEARCH
 * broadcast. The toolbar's up arrow acts as the back button.
 */
package com.norbedex.cast.ui.connecttv.irtv;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.connectsdk.TVConnectController;
import com.norbedex.cast.R;
import com.norbedex.cast.ui.MainActivity;
import com.norbedex.cast.utils.remoteutils.ircontrol.IRCommandsControl;
import com.norbedex.cast.utils.remoteutils.ircontrol.ItemClickSupport;

import java.util.ArrayList;
import java.util.Arrays;

public class IRSearchActivity extends AppCompatActivity {
    private Toolbar toolbar;
    private ArrayList<String> brands;
    private RecyclerView recyclerView;
    private BrandsAdapter adapter;
    private SearchView searchView;
    private SearchView.OnQueryTextListener queryTextListener;
    private RelativeLayout adsView;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_irsearch);
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        toolbar.setNavigationIcon(R.drawable.ic_icon_back);
        adsView = (RelativeLayout) findViewById(R.id.rel_ads);

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);

        setTitle(getString(R.string.selecttvbrand));
        // Arrays.asList is wrapped in an ArrayList because the adapter's filter clears and refills
        // this list, which a fixed-size Arrays.asList view would reject.
        brands = new ArrayList<String>(Arrays.asList(getResources().getStringArray(R.array.brands_array)));
        adapter = new BrandsAdapter(this, brands);

        recyclerView = (RecyclerView) findViewById(R.id.rec_tvs);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);

        searchView = findViewById(R.id.search_view);
        // Keeping the search view expanded shows the text field at once instead of a search icon.
        searchView.setIconifiedByDefault(false);
        searchView.setQueryHint(getString(R.string.searchtvbrand));
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String s) {
                // Returning false leaves submit to the SearchView's default handling; filtering
                // already happens on every change.
                return false;
            }

            @Override
            public boolean onQueryTextChange(String s) {
                // Filtering runs asynchronously, so the list updates shortly after each keystroke;
                // clearing the query shows every brand again.
                adapter.getFilter().filter(s);
                return true;
            }
        });

        ItemClickSupport.addTo(recyclerView).setOnItemClickListener(new ItemClickSupport.OnItemClickListener() {
            @Override
            public void onItemClicked(RecyclerView recyclerView, int position, View v) {
                // The brand name is read through adapter.getItem, so position refers to the
                // filtered list on screen. The IR flags are set first, so they are already in
                // place when the commands are read and MainActivity starts.
                TVConnectController.getInstance().isIRMode = true;
                TVConnectController.getInstance().needReloadRemote = true;
                IRCommandsControl.getInstance(IRSearchActivity.this).readCommands(adapter.getItem(position));

                logDevice(adapter.getItem(position));
                logDeviceQualified(adapter.getItem(position));

                startActivity(new Intent(IRSearchActivity.this, MainActivity.class));

                TVConnectController.getInstance().isIRMode = true;
                // Sent after MainActivity is started; the intent carries only the action string
                // and no extras.
                sendBroadcast(new Intent("CLOSE_SEARCH"));

            }
        });
    }

    public void logDevice(String manufacturer) {
        try {

            Bundle itemBundle = new Bundle();
            itemBundle.putString("manufacturer", manufacturer);
            itemBundle.putString("model", "irda");
            itemBundle.putString("friendlyName", "irda");
            itemBundle.putString("services", "irda");
            itemBundle.putString("mode", "irda");

        } catch (Exception exception) {
        }
    }

    public void logDeviceQualified(String manufacturer) {
        try {
            Bundle bundle = new Bundle();
            bundle.putString("services", "irda");
        } catch (Exception exception) {
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        // The up arrow runs the normal back handling, and the item is still passed on to the
        // superclass afterwards.
        if (id == android.R.id.home) {
            onBackPressed();
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }
}
