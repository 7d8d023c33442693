/*
 * Binds item_file_type_web, a LinearLayout root with download and preview buttons, a CardView, two
 * image views, a nested LinearLayout and three text views. inflate creates the tree and passes it
 * to bind, which resolves the nine children one after another. bind then either returns a binding
 * holding all of them or throws, naming the first absent ID. It shares six IDs with
 * ItemFileTypeBinding: cardView, imvNoAudio, imvThumbnail, tvFormat, tvName and tvQuality. It
 * types the two images as plain ImageView and adds the buttons and linearLayout2.
 */
package com.norbedex.cast.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norbedex.cast.R;

public final class ItemFileTypeWebBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnDownload;

  @NonNull
  public final Button btnPreview;

  @NonNull
  public final CardView cardView;

  @NonNull
  public final ImageView imvNoAudio;

  @NonNull
  public final ImageView imvThumbnail;

  /**
   * A LinearLayout found under the root, separate from rootView, which is what getRoot returns.
   */
  @NonNull
  public final LinearLayout linearLayout2;

  @NonNull
  public final TextView tvFormat;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvQuality;

  /**
   * Private and called only from bind, after each of the nine views was found.
   */
  private ItemFileTypeWebBinding(@NonNull LinearLayout rootView, @NonNull Button btnDownload,
      @NonNull Button btnPreview, @NonNull CardView cardView, @NonNull ImageView imvNoAudio,
      @NonNull ImageView imvThumbnail, @NonNull LinearLayout linearLayout2,
      @NonNull TextView tvFormat, @NonNull TextView tvName, @NonNull TextView tvQuality) {
    this.rootView = rootView;
    this.btnDownload = btnDownload;
    this.btnPreview = btnPreview;
    this.cardView = cardView;
    this.imvNoAudio = imvNoAudio;
    this.imvThumbnail = imvThumbnail;
    this.linearLayout2 = linearLayout2;
    this.tvFormat = tvFormat;
    this.tvName = tvName;
    this.tvQuality = tvQuality;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFileTypeWebBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attaching, so the root gets no parent-specific layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFileTypeWebBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The addView below does the attaching rather than the inflater, so attachToParent true
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.item_file_type_web, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFileTypeWebBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one breaks out
    // of the block so its resource name can be reported.
    int id;
    missingId: {
      id = R.id.btnDownload;
      // The found view is cast to Button on assignment, so a view with this ID of another class
      // raises ClassCastException.
      Button btnDownload = ViewBindings.findChildViewById(rootView, id);
      if (btnDownload == null) {
        break missingId;
      }

      id = R.id.btnPreview;
      Button btnPreview = ViewBindings.findChildViewById(rootView, id);
      if (btnPreview == null) {
        break missingId;
      }

      id = R.id.cardView;
      CardView cardView = ViewBindings.findChildViewById(rootView, id);
      if (cardView == null) {
        break missingId;
      }

      id = R.id.imvNoAudio;
      // Declared as ImageView, so any ImageView subclass with this ID is accepted.
      ImageView imvNoAudio = ViewBindings.findChildViewById(rootView, id);
      if (imvNoAudio == null) {
        break missingId;
      }

      id = R.id.imvThumbnail;
      ImageView imvThumbnail = ViewBindings.findChildViewById(rootView, id);
      if (imvThumbnail == null) {
        break missingId;
      }

      id = R.id.linearLayout2;
      LinearLayout linearLayout2 = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout2 == null) {
        break missingId;
      }

      id = R.id.tvFormat;
      TextView tvFormat = ViewBindings.findChildViewById(rootView, id);
      if (tvFormat == null) {
        break missingId;
      }

      id = R.id.tvName;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tvQuality;
      TextView tvQuality = ViewBindings.findChildViewById(rootView, id);
      if (tvQuality == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException.
      return new ItemFileTypeWebBinding((LinearLayout) rootView, btnDownload, btnPreview, cardView,
          imvNoAudio, imvThumbnail, linearLayout2, tvFormat, tvName, tvQuality);
    }
    // Checks run in field order, so with both btnPreview and tvName absent, for example, only
    // btnPreview is named.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
