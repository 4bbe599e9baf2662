/*
 * Holds one video entry that Jackson builds from JSON, mapping id, name, video_url, image_url,
 * resolution, duration, size and description onto fields. Every field is a String, so durations
 * and sizes arrive as text exactly as sent. Only the name and the two URLs have public getters;
 * the other accessors are private to the class.
 */
package com.quarotro.karaoke.api;

import org.codehaus.jackson.annotate.JsonProperty;

public final class VideoItem {
	@JsonProperty("id")
	private String id;
	
	@JsonProperty("name")
	private String name;
	
	/**
	 * The JSON key is video_url; since ResponseParser ignores unknown keys, a mismatched
	 * annotation would leave this null without any error.
	 */
	@JsonProperty("video_url")
	private String videoUrl;
	
	@JsonProperty("image_url")
	private String imageUrl;
	
	@JsonProperty("resolution")
	private String resolution;
	
	@JsonProperty("duration")
	private String duration;
	
	@JsonProperty("size")
	private String size;
	
	@JsonProperty("description")
	private String description;
	
	private void setId(String id) { 
		this.id = id; 
	}
	
	private void setName(String name) {
		this.name = name; 
	}
	
	private void setVideoUrl(String videoUrl) {
		this.videoUrl = videoUrl; 
	}
	
	private String getId() { 
		return id; 
	}
	
	private void setImageUrl(String imageUrl) { 
		this.imageUrl = imageUrl; 
	}
	
	private String getResolution() {
		return resolution; 
	}
	
	private void setResolution(String resolution) { 
		this.resolution = resolution; 
	}
	
	private String getDuration() {
		return duration; 
	}
	
	private void setDuration(String duration) { 
		this.duration = duration; 
	}
	
	private String getSize() { 
		return size; 
	}
	
	private void setSize(String size) { 
		this.size = size; 
	}
	
	private String getDescription() { 
		return description; 
	}
	
	private void setDescription(String description) { 
		this.description = description; 
	}
	
	public final String getName() { 
		return name; 
	}
	
	public final String getVideoUrl() { 
		return videoUrl; 
	}
	
	public final String getImageUrl() { 
		return imageUrl; 
	}
}
