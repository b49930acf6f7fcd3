/*
 * Shows a list of other apps. onCreate fetches a JSON array through one Volley queue and hands
 * success and failure to OtherAppsResponseListener and OtherAppsErrorListener, while a second
 * queue with an LRU bitmap cache backs imageLoader. A tapped row opens its Sponsor's market URL in
 * an activity that handles ACTION_VIEW, and both queues are stopped in onDestroy.
 */
package com.renvato.liga1;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.ProgressBar;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.Volley;
import com.android.volley.toolbox.JsonArrayRequest;
import com.renvato.liga1.imagecache.LruBitmapCache;
import com.renvato.liga1.model.Sponsor;
import com.renvato.turkey.league.R;

import java.util.List;

public class OtherAppsActivity extends AdBaseActivity implements AdapterView.OnItemClickListener
{
    OtherAppsAdapter adapter;
    /**
     * Must hold Sponsor items in the adapter's row order, since onItemClick indexes it by the
     * clicked position.
     */
    List apps;
    ListView listView;
    ProgressBar progressBar;
    private RequestQueue requestQueue;
    private RequestQueue imageRequestQueue;
    ImageLoader imageLoader;

    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_other_apps);
        listView = (ListView) findViewById(R.id.listView);
        progressBar = (ProgressBar) findViewById(R.id.progress_bar);
        progressBar.setIndeterminate(true);
        adapter = new OtherAppsAdapter(this);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(this);

        // Each queue starts its own worker threads, so both are created here and stopped together
        // in onDestroy.
        if (requestQueue == null)
            requestQueue = Volley.newRequestQueue(this);

        if (imageRequestQueue == null)
            imageRequestQueue = Volley.newRequestQueue(this);

        LruBitmapCache imageCache = new LruBitmapCache();
        imageLoader = new ImageLoader(imageRequestQueue, imageCache);

        JsonArrayRequest request = new JsonArrayRequest("http://www.appmaker.example/clients/otherApps/android/otherApps.json", new OtherAppsResponseListener(this), new OtherAppsErrorListener(this));

        requestQueue.add(request);
    }

    public void onDestroy()
    {
        // Both queues' worker threads end with the screen.
        requestQueue.stop();
        imageRequestQueue.stop();
        super.onDestroy();
    }

    public void onItemClick(AdapterView parent, View view, int position, long id)
    {
        Sponsor sponsor = (Sponsor) apps.get(position);
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setData(Uri.parse(sponsor.getMarketUrl()));

        try
        {
            // When no app can open the URL, the click is only logged.
            startActivity(intent);
        }
        catch (ActivityNotFoundException e)
        {
            Log.d("OtherAppsActivity", e.toString());
        }
    }
}
