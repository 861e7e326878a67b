/*
 * Holds counters and tags for one named entry, created and stored by StateCache.getOrCreateItem
 * and putItem. The counters are plain ints changed by setters or by increment and decrement pairs,
 * and each decrement stops at zero instead of going negative.
 */
package com.evnenex.dol.api;

import java.util.HashMap;
import java.util.Map;

public class ItemStats {
	
	/**
	 * The key under which StateCache.putItem stores this object.
	 */
	private String name;
	
	private int duration;
	
	private int progress;
	
	private int hitCount;
	
	private int visibleCount;
	
	private int refreshCount;
	
	private int loadedCount;
	
	private int errorCount;
	
	private int sizeLimit;
	
	private int pageNumber;
	
	private int skipCount;
	
	private int retryCount;
	
	/**
	 * Written by setType, but no method here reads it.
	 */
	private int type;
	
	/**
	 * Each tag is both key and value, so a repeated tag is counted once by getTagCount.
	 */
	private Map<String,String> tags = new HashMap<String,String>();
	
	public int getRefreshCount() {
		return refreshCount;
	}

	public int getSizeLimit() {
		return sizeLimit;
	}

	public int getDuration() {
		return duration;
	}

	public int getLoadedCount() {
		return loadedCount;
	}

	public int getRetryCount() {
		return retryCount;
	}

	public int getProgress() {
		return progress;
	}

	public int getVisibleCount() {
		return visibleCount;
	}

	public int getHitCount() {
		return hitCount;
	}

	public int getTagCount() {
		return tags.size();
	}

	public int getSkipCount() {
		return skipCount;
	}

	public int getErrorCount() {
		return errorCount;
	}

	public int getPageNumber() {
		return pageNumber;
	}

	public String getName() {
		return name;
	}

	public void incrementRefreshCount() {
		refreshCount++;
	}
	
	/**
	 * At zero this returns without change, so an extra decrement leaves 0, not -1.
	 */
	public void decrementRefreshCount() {
		if ( refreshCount == 0 ) {
			return;
		}
		refreshCount--;
	}

	public void setSizeLimit(int sizeLimit) {
		this.sizeLimit = sizeLimit;
	}

	public void setDuration(int duration) {
		this.duration = duration;
	}

	public void setLoadedCount(int loadedCount) {
		this.loadedCount=loadedCount;
	}

	
	public void setRetryCount(int retryCount) {
		this.retryCount = retryCount;
	}

	public void setProgress(int progress) {
		this.progress = progress;
	}

	public void incrementVisibleCount() {
		visibleCount++;
	}
	
	public void decrementVisibleCount() {
		if ( visibleCount == 0 ) {
			return;
		}
		visibleCount--;
	}

	public void incrementHitCount() {
		hitCount++;
	}
	
	/**
	 * The int argument is ignored: each call lowers hitCount by exactly one, stopping at zero.
	 */
	public void decrementHitCount(int i) {
		if ( hitCount == 0 ) {
			return;
		}
		hitCount--;
	}

	public void addTag(String tag) {
		tags.put( tag , tag );
	}

	public void incrementErrorCount() {
		errorCount++;
	}
	
	/**
	 * As in decrementHitCount, i has no effect on the result.
	 */
	public void decrementErrorCount(int i) {
		if ( errorCount == 0 ) {
			return;
		}
		errorCount--;
	}

	public void setPageNumber(int pageNumber) {
		this.pageNumber = pageNumber;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setType(int type) {
		this.type = type;
	}

	public void clearTags() {
		this.tags.clear();
	}

	public void incrementSkipCount() {
		skipCount++;
	}

	/**
	 * itemSize is ignored, and the count drops by one at most.
	 */
	public void decrementSkipCount(int itemSize) {
		
		if ( skipCount == 0 ) {
			return;
		}
		skipCount--;
	}
	
}
