/*
 * Holds the media-tab settings as a serializable bean: a photo-or-video mode held as an int, plus
 * a social status string and a flash switch for each of photo and video. The mode getter is the
 * only method with logic. It compares the stored int with HH_Lib_Vars.PHOTO and VIDEO and resets
 * any other value to PHOTO before returning it.
 */
package de.fenrotia.handhelp;

import java.io.Serializable;

public class HH_Lib_IOModule_Media implements Serializable{


	private static final long serialVersionUID = 1L;
	/**
	 * Media Tab Data
	 *
	 */
	private int asn_media_photovideo_value = HH_Lib_Vars.PHOTO;

	/**
	 * The social status fields are strings left null by default, while both flash switches start
	 * as true.
	 */
	private String asn_media_photo_social_status_value;
	private boolean asn_media_photo_flash_status_value = true;
	private String asn_media_video_social_status_value;	
	private boolean asn_media_video_flash_status_value = true;
	

	/**
	 * Reading can change state here. An int equal to neither constant, passed to the setter, stays
	 * in the field until the next call of this getter overwrites it with PHOTO. Serializing the
	 * instance before that call writes the unchecked int.
	 */
	public int getAsn_media_photovideo_value() {


		// only PHOTO and VIDEO are valid, anything else falls back to PHOTO
		if (asn_media_photovideo_value == HH_Lib_Vars.PHOTO || asn_media_photovideo_value == HH_Lib_Vars.VIDEO)
			;
		else {
			asn_media_photovideo_value = HH_Lib_Vars.PHOTO;
		}

		return asn_media_photovideo_value;

		
	}

	/**
	 * Accepts any int without checking it, leaving validation to the getter.
	 */
	public void setAsn_media_photovideo_value(int asn_media_photovideo_value) {

		this.asn_media_photovideo_value = asn_media_photovideo_value;

	}

	public String getAsn_media_photo_social_status_value() {
		return asn_media_photo_social_status_value;
	}

	public void setAsn_media_photo_social_status_value(
			String asn_media_photo_social_status_value) {
		this.asn_media_photo_social_status_value = asn_media_photo_social_status_value;
	}

	public boolean getAsn_media_photo_flash_status_value() {
		return asn_media_photo_flash_status_value;
	}

	public void setAsn_media_photo_flash_status_value(
			boolean asn_media_photo_flash_status_value) {
		this.asn_media_photo_flash_status_value = asn_media_photo_flash_status_value;
	}

	
	public String getAsn_media_video_social_status_value() {
		return asn_media_video_social_status_value;
	}

	public void setAsn_media_video_social_status_value(
			String asn_media_video_social_status_value) {
		this.asn_media_video_social_status_value = asn_media_video_social_status_value;
	}

	public boolean getAsn_media_video_flash_status_value() {
		return asn_media_video_flash_status_value;
	}

	public void setAsn_media_video_flash_status_value(
			boolean asn_media_video_flash_status_value) {
		this.asn_media_video_flash_status_value = asn_media_video_flash_status_value;
	}
	
	

	
}
