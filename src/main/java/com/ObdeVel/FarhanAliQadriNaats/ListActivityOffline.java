/*
 * Works like ListActivity but plays audio through AudioOffline and keeps its own static songsList.
 * MainActivity's offline button starts it with Artist_Id "2", so onCreate lists every entry in
 * folder on external storage under its full file name; with Artist_Id 0 it runs the same Parse
 * query as ListActivity instead. Both paths fill songsList and singleItems in one loop, so a row's
 * position is its songsList index. A click saves the position in songIndex and opens the player
 * either at once or after a loaded interstitial is closed.
 */
package com.ObdeVel.FarhanAliQadriNaats;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.parse.ParseFile;
import com.parse.ParseObject;
import com.parse.ParseQuery;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ListActivityOffline extends Activity implements AdapterView.OnItemClickListener{
	ListView listView;
	String type="";
	String image="";
	int Artist_Id=0;
	int songIndex;
	
	/**
	 * A separate static list from ListActivity.songsList; each load clears and refills it with
	 * songTitle and url, which is a file path in folder mode.
	 */
	public static ArrayList<HashMap<String, String>> songsList = new ArrayList<HashMap<String, String>>();
	public static String name="name";
	 public static String url="url";
	 
	 public static String table="Collection";
	 /**
	  * The folder on external storage that both lists' folder modes list and Audio downloads into.
	  */
	 public static String folder="/Farhan Ali Qadri";
	 
	private List<ParseObject> rows;	
	private Dialog progressDialog;
	List<SingleItem> singleItems;
	private InterstitialAd interstitial; 

	  private static final String LOG_TAG = "Interstitial";
	 String artist_name="";
	 Boolean files_found=true;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.main_listview);
		
		 listView = (ListView)findViewById(R.id.list); 
		 listView.setOnItemClickListener(this);
		 Bundle extras=getIntent().getExtras();
		try{
		 type=extras.getString("type", "");	
		 // MainActivity sends Artist_Id "2", which parses to a non-zero id and selects folder
		 // mode; if parsing throws, the catch leaves Artist_Id at 0 and the Parse query runs.
		 Artist_Id=Integer.parseInt(extras.getString("Artist_Id"));
		
		}catch (Exception e) {
		}
		  
		    
		    AdRequest adRequest = new AdRequest.Builder()
            .addTestDevice(AdRequest.DEVICE_ID_EMULATOR)
            .build();
		    // Look up the AdView as a resource and load a request.
		    AdView adView = (AdView) this.findViewById(R.id.adView);
		    adView.loadAd(adRequest);

		    // Create the interstitial.
		    interstitial = new InterstitialAd(this);
		    interstitial.setAdUnitId("ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX");
		   
		     // Begin loading your interstitial.
		    interstitial.loadAd(adRequest);
		    interstitial.setAdListener(new AdListener() {
				
				public void onAdLoaded() {
					
					
				}
				public void onAdFailedToLoad(int errorCode) {
				}
				
				public void onAdClosed() {
					super.onAdClosed();
					
					// Called once the interstitial from onItemClick is closed; songIndex still
					// holds that click's position.
					if (type=="" || type.contains("Audio") ) {
					Intent in = new Intent(getApplicationContext(),
							AudioOffline.class);
					in.putExtra("songIndex", songIndex);
					startActivity(in);}
					else if(type.contains("Video"))
					{
					
					Intent in = new Intent(getApplicationContext(),
							Video.class);
					in.putExtra("url", songsList.get(songIndex).get("url"));
					startActivity(in);}
				}
			});

		    TextView Empty=(TextView)findViewById(R.id.empty);
		    Empty.setVisibility(View.INVISIBLE);
		   if(Artist_Id==0){
			   new RemoteDataTask().execute();
			  }
		   else {
			   singleItems = new ArrayList<SingleItem>();
				 songsList.clear();
				
				// progressDialog is only set by RemoteDataTask, so on this path it is normally
				// null.
				if (progressDialog != null && progressDialog.isShowing()) {
					progressDialog.dismiss();

				}
				String path = Environment.getExternalStorageDirectory()
						.toString() + folder;

				Log.d("Files", "Path: " + path);
				File directory = new File(path);
				// listFiles returns null when the folder is missing or cannot be read; that case
				// shows the toast and sets no adapter.
				File[] files = directory.listFiles();
				if (files==null) {
					files_found=false;
					
					Toast.makeText(this, "No Downloaded Files, First Download Audio List or Give Permission to App Access Photos / Folders",Toast.LENGTH_LONG).show();
				}
				else {
				
				int i = 0;
				// Every entry is listed under its whole name, extension included: three files give
				// rows "1. a.mp3", "2. b.mp3", "3. c.mp3" in listFiles order, which is not
				// guaranteed to be sorted.
				for (int k = 0; k < files.length; k++) {
					
					Log.d("Files", "FileName:" + files[k].getName());
					String name=files[k].getName();
					String name_path=files[k].getAbsolutePath();
				
					HashMap<String, String> map = new HashMap<String, String>();
						map.put("songTitle", name);
						map.put("url", name_path);
						songsList.add(map);
						SingleItem item = new SingleItem(R.drawable.ic_launcher, ++i+". "+name,image);
						singleItems.add(item);
							
					

				}
				CustomAdapter adapter = new CustomAdapter(getApplicationContext(),
						R.layout.row, singleItems);

				listView.setAdapter(adapter);
				
			} }
		}
	

	@Override
	public void onBackPressed() {
		// super is not called, so back keeps this activity and starts MainActivity on top.
		Intent in = new Intent(getApplicationContext(), MainActivity.class);

		startActivity(in);
	}
	
	@Override
	public void onItemClick(AdapterView<?> arg0, View arg1, int pos, long id) {
		
		songIndex = pos;
		
		// When an ad is loaded the player is opened from onAdClosed instead of here.
		if (interstitial.isLoaded()) {
			interstitial.show();
							}
		else
		{
		if (type=="" || type.contains("Audio") ) {
		Intent in = new Intent(getApplicationContext(),
				AudioOffline.class);
		in.putExtra("songIndex", songIndex);
		startActivity(in);}
		else if(type.contains("Video"))
		{
		
		Intent in = new Intent(getApplicationContext(),
				Video.class);
		in.putExtra("url", songsList.get(songIndex).get("url"));
		startActivity(in);}
	
			
	}}

	public void displayInterstitial() {
		
		
	}

	private class RemoteDataTask extends AsyncTask<Void, Void, Void> implements
	AdapterView.OnItemClickListener {
		 protected Void doInBackground(Void... params) {
			 ParseQuery<ParseObject> query = ParseQuery.getQuery(table);
			 query.setCachePolicy(ParseQuery.CachePolicy.NETWORK_ELSE_CACHE);
		    	// Same query as ListActivity: up to 400 rows by ascending SNo, type 2 for exactly
		    	// "Video" and type 1 otherwise.
		    	query.setLimit(400);
		    	query.orderByAscending("SNo");
		    	if (type.contentEquals("Video")) {
		    		
		    	
		    		
		    	query.whereEqualTo("type", 2);}
		    	else{
		    		query.whereEqualTo("type", 1);
		    	}

			 try {
			      // A failed find leaves rows as it was, null on the first load, and onPostExecute
			      // then shows the connection message.
			      rows = query.find();
			    } catch (Exception e) {
			    	
			    	
			       }
	        return null;
	    }

	    @Override
	    protected void onPreExecute() {
	        progressDialog = ProgressDialog.show(ListActivityOffline.this, "", "Loading List", true);
	        super.onPreExecute();
	    }

	    @Override
	    protected void onProgressUpdate(Void... values) {
	        super.onProgressUpdate(values);
	    }

	    @Override
	    protected void onPostExecute(Void result) {
	    	singleItems = new ArrayList<SingleItem>();
			 songsList.clear();
	       
	    	if (rows!=null){
	    	int m=0;
	    	for (ParseObject row : rows) {
	    		m++;
	    		try{
	    		// The shared image field is reset per row so a row without a picture does not
	    		// reuse the last one.
	    		if (row.get("image")!=null) {
		    		ParseFile imageFile=(ParseFile)row.get("image");
		    		  image=imageFile.getUrl();}
	    		
	    		else{image="";}}
		    		catch (Exception e) {
		    			e.printStackTrace();
		    			image="";
		    		}
	    		
		    		 SingleItem item = new SingleItem(R.drawable.ic_launcher, (String)row.get(name),image);
	    			 singleItems.add(item);
	    			 
	    			    HashMap<String, String> map = new HashMap<String, String>();
						map.put("songTitle", (String) row.get(name));
						// The url column is trimmed so stray spaces do not reach the player.
						map.put("url", row.get(url).toString().trim());
						map.put("download_url",  (String) row.get("download_url"));
						
						songsList.add(map);
						
	    	}
	    	if (m==0) {
	    		Toast.makeText(getApplicationContext(), "No Audio Found", Toast.LENGTH_LONG).show();
	    	}
	    }
	    	else {
	    		Toast.makeText(getApplicationContext(), "Can not get data, make sure your internet is connected", Toast.LENGTH_LONG).show();
	    	}
	         // Kept in a try so a failing dismiss does not stop the adapter from being set.
	         try {
				progressDialog.dismiss();
			} catch (Exception e) {
				e.printStackTrace();
			}
	    	
		     CustomAdapter adapter = new CustomAdapter(getApplicationContext(), R.layout.row, singleItems);
		     listView.setAdapter(adapter);
		     
	    }
		@Override
		public void onItemClick(AdapterView<?> arg0, View arg1, int position,
				long arg3) {
			
		}

		}

}
