/*
 * Keeps process-wide maps of attributes, download tasks, item stats and sessions, plus a token, in
 * one lazily created singleton. The getters return the live maps, so a change made by one caller
 * is seen by every other user of the cache.
 */
package com.evnenex.dol.api;

import com.evnenex.dol.data.bean.DownloadTask2;
import com.evnenex.dol.dservice.DownloadTaskInfo;

import java.util.HashMap;
import java.util.Map;

public class StateCache{

	private Map<String,Object> attributes = new HashMap();
	
    Map<Long, DownloadTask2> downloadTasks = new HashMap();
	
	Map<String, ItemStats> items = new HashMap();
	
	/**
	 * Starts empty rather than null, so getToken gives null only after setToken(null).
	 */
	private String token = "";
	
	Map<String ,DownloadTaskInfo> sessions = new HashMap<String,DownloadTaskInfo>();
	
	/**
	 * Made on the first getInstance call; the synchronized method stops two threads from each
	 * creating an instance.
	 */
	private static StateCache instance = null;
	 
	private StateCache() {  
        
    }  
    public synchronized static StateCache getInstance(){  
        if(instance==null){  
        	instance = new StateCache();  
        }  
        return instance;  
    }

	public void addDownloadTask(DownloadTask2 downloadTask2) {
		// Keyed by the task's downTagId, so a second task with the same id replaces the first.
		downloadTasks.put( downloadTask2.downTagId, downloadTask2 );
	}

	public void addSession(String sessionId) {
		// Always stores a fresh DownloadTaskInfo and drops any existing one under the same id.
		sessions.put( sessionId, new DownloadTaskInfo() );
	}

	public Map<Long, DownloadTask2> getDownloadTasks() {
		return downloadTasks;
	}

	/**
	 * Creates, names and stores an entry on first lookup, so later calls with the same id return
	 * that same object.
	 */
	public ItemStats getOrCreateItem(String tsId) {
		ItemStats itemStats = items.get( tsId );
		if ( itemStats == null ) {
			itemStats = new ItemStats();
			itemStats.setName(tsId);
			items.put(tsId, itemStats);
		}
		return itemStats;
	}

	public Map<String, ItemStats> getItems() {
		return items;
	}

	public String getToken() {
		return token;
	}

	public Map<String, DownloadTaskInfo> getSessions() {
		return sessions;
	}

	public int getSessionCount() {
		return sessions.size();
	}

	public void putItem(ItemStats ts) {
		// Stored under the object's name at this moment; renaming it later does not move the
		// entry.
		items.put(ts.getName(), ts);
	}

	public void removeAttribute(String name) {
		attributes.remove(name);
	}

	public void removeDownloadTask(long downTagId) {
		downloadTasks.remove(downTagId);
	}

	public void removeItem(String name) {
		items.remove(name);
	}

	public void removeSession(String id) {
		sessions.remove(id);
	}


	public Object getAttribute(String name) {
		Object val = attributes.get( name );
		// Gives null both for a missing name and for a name stored with a null value.
		if ( val == null) {
			return null;
		} else {
			return val;
		}
	}

	public void setAttribute(String name, Object val) { 
		attributes.put( name, val );
	
	}

	public void setToken(String token) {
		this.token = token;
	}  
	
	
}
