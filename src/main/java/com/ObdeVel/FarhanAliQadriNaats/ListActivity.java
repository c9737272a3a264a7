/*
 * Shows a numbered list of naats and opens the chosen one in a player. onCreate reads the type and
 * Artist_Id extras; with Artist_Id 0 the RemoteDataTask queries the Parse Collection table,
 * otherwise the download folder on external storage is scanned. Either path refills the static
 * songsList and the singleItems shown through CustomAdapter in one loop and in the same order, so
 * a list position is also a songsList index. A click stores that position in songIndex, then opens
 * Audio or Video at once or, when an interstitial is loaded, after it is closed.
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

public class ListActivity extends Activity implements AdapterView.OnItemClickListener{
	ListView listView;
	String type="";
	String image="";
	int Artist_Id=0;
	/**
	 * Position of the last clicked row; onAdClosed reads it later, so it must be set before the
	 * interstitial is shown.
	 */
	int songIndex;
	
	/**
	 * Public and static, so one list is shared across instances and visible to other classes; each
	 * load clears and refills it. Each entry holds songTitle and url, plus download_url for rows
	 * from the server.
	 */
	public static ArrayList<HashMap<String, String>> songsList = new ArrayList<HashMap<String, String>>();
	/**
	 * Column keys read from each server row: name gives the title, url the media address.
	 */
	public static String name="name";
	 public static String url="url";
	 
	 public static String table="Collection";
	 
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
		 // When the Audio or Video button starts this screen no Artist_Id is sent, so
		 // parseInt(null) throws, the catch swallows it, type keeps the value already read and
		 // Artist_Id stays 0, which selects the server list.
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
					// Runs when the user closes the ad shown by onItemClick, so the player opens
					// only after the ad; an empty type also counts as Audio.
					if (type=="" || type.contains("Audio") ) {
					Intent in = new Intent(getApplicationContext(),
							Audio.class);
					// Audio gets only the index; the matching row sits at that index in songsList.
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
				
				if (progressDialog != null && progressDialog.isShowing()) {
					progressDialog.dismiss();

				}
				String path = Environment.getExternalStorageDirectory()
						.toString() + ListActivityOffline.folder;

				Log.d("Files", "Path: " + path);
				File directory = new File(path);
				File[] files = directory.listFiles();
				if (files==null) {
					files_found=false;
					Toast.makeText(this, "No Downloaded Files, First Download Audio List",Toast.LENGTH_LONG).show();
				}
				else {
				String filename;
				int i = 0;
				// i counts only the files that are listed, so rows read 1, 2, 3 even when files
				// without "--" are skipped, and songsList stays aligned with list positions.
				for (int k = 0; k < files.length; k++) {
					int j;
					Log.d("Files", "FileName:" + files[k].getName());
					filename = files[k].getName();
					String name_path=files[k].getAbsolutePath();
					String name="";
					// Only files named "<title>--..." are listed, titled by the part before "--"
					if (filename.contains("--")) {
						j = filename.indexOf("--");
						name=filename.substring(0, j);
				
					HashMap<String, String> map = new HashMap<String, String>();
						map.put("songTitle", name);
						map.put("url", name_path);
						songsList.add(map);
						SingleItem item = new SingleItem(R.drawable.ic_launcher, ++i+". "+name,image);
						singleItems.add(item);
							
					}

				}
				CustomAdapter adapter = new CustomAdapter(getApplicationContext(),
						R.layout.row, singleItems);

				listView.setAdapter(adapter);
				
			} }
		}
	

	@Override
	public void onBackPressed() {
		// super is not called, so this activity is not finished; back starts a new MainActivity on
		// top of it.
		Intent in = new Intent(getApplicationContext(), MainActivity.class);

		startActivity(in);
	}
	
	@Override
	public void onItemClick(AdapterView<?> arg0, View arg1, int pos, long id) {
		
		songIndex = pos;
		
		// With an ad loaded, opening the player is left to onAdClosed; otherwise the same choice
		// of player is made here directly.
		if (interstitial.isLoaded()) {
			interstitial.show();
							}
		else
		{
		if (type=="" || type.contains("Audio") ) {
		Intent in = new Intent(getApplicationContext(),
				Audio.class);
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
			 // NETWORK_ELSE_CACHE tries the network first and falls back to the Parse local cache.
			 query.setCachePolicy(ParseQuery.CachePolicy.NETWORK_ELSE_CACHE);
		    	// At most 400 rows in ascending SNo order; a type of exactly "Video" asks for rows
		    	// with type 2, anything else for type 1.
		    	query.setLimit(400);
		    	query.orderByAscending("SNo");
		    	if (type.contentEquals("Video")) {
		    		
		    	
		    		
		    	query.whereEqualTo("type", 2);}
		    	else{
		    		query.whereEqualTo("type", 1);
		    	}

			 // On failure rows keeps its earlier value, which is null on the first run.
			 // onPostExecute reports null as a connection problem.
			 try {
			      rows = query.find();
			    } catch (Exception e) {
			    	
			    	
			       }
	        return null;
	    }

	    @Override
	    protected void onPreExecute() {
	        // Shown on the UI thread before the query starts; onPostExecute dismisses it.
	        progressDialog = ProgressDialog.show(ListActivity.this, "", "Loading List", true);
	        super.onPreExecute();
	    }

	    @Override
	    protected void onProgressUpdate(Void... values) {
	        super.onProgressUpdate(values);
	    }

	    @Override
	    protected void onPostExecute(Void result) {
	    	// Fresh lists on every run so old rows never mix with new ones; the adapter is set
	    	// further down even when nothing came back, which leaves the list empty.
	    	singleItems = new ArrayList<SingleItem>();
			 songsList.clear();
	       
	    	if (rows!=null){
	    	int m=0;
	    	for (ParseObject row : rows) {
	    		m++;
	    		try{
	    		// image is a shared field, so it is reset to "" for rows without a file; otherwise
	    		// the previous row's picture would carry over.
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
						map.put("url", row.get(url).toString().trim());
						map.put("download_url",  (String) row.get("download_url"));
						
						songsList.add(map);
						
	    	}
	    	// m counts the rows returned; a successful query with zero rows gives this message,
	    	// while a failed one leaves rows null and reaches the else.
	    	if (m==0) {
	    		Toast.makeText(getApplicationContext(), "No Audio Found", Toast.LENGTH_LONG).show();
	    	}
	    }
	    	else {	     
		   		
		   		 Toast.makeText(getApplicationContext(), "Can not get data, make sure your internet is connected", Toast.LENGTH_LONG).show();
		   	
		   		}
	    	// Kept in a try so a failing dismiss does not stop the adapter below from being set.
	    	try{
	         progressDialog.dismiss(); }
	    	catch (Exception e) {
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
