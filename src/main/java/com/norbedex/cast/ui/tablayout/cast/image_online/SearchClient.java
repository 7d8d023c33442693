/*
 * getSearch sends one asynchronous GET to searchUrl through the single client this object holds.
 * It returns nothing; the answer or failure reaches the caller only through the handler.
 */
package com.norbedex.cast.ui.tablayout.cast.image_online;

import android.content.Context;

import com.codepath.asynchttpclient.AsyncHttpClient;
import com.codepath.asynchttpclient.RequestParams;
import com.codepath.asynchttpclient.callback.JsonHttpResponseHandler;

/**
 * The online image search: one page of image results (10 a page, from the 1-based index start)
 * for a query and the filter's size, colour, type and site. The answer is JSON with an "items"
 * array (link, title, image.thumbnailLink).
 */
public class SearchClient {
    /**
     * The search service; a setting may point it elsewhere (runs and tests point it at this
     * machine).
     */
    public static String searchUrl = "https://www.googleapis.com/customsearch/v1";

    private final AsyncHttpClient client = new AsyncHttpClient();

    /**
     * filter and its site must not be null. A size, colour or type equal to "Any" leaves that
     * parameter out, and an empty site leaves out siteSearch.
     */
    public void getSearch(String query, int start, ImageFilterDTO filter, Context context, JsonHttpResponseHandler handler) {
        RequestParams params = new RequestParams();
        params.put("q", query);
        params.put("searchType", "image");
        params.put("start", String.valueOf(start));
        if (!"Any".equals(filter.getSize())) params.put("imgSize", filter.getSize());
        if (!"Any".equals(filter.getColor())) params.put("imgDominantColor", filter.getColor());
        if (!"Any".equals(filter.getType())) params.put("imgType", filter.getType());
        if (!filter.getSite().isEmpty()) params.put("siteSearch", filter.getSite());
        client.get(searchUrl, params, handler);
    }
}
