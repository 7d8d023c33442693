package com.norbedex.cast.ui.tablayout.remote.norbedex.audio.network;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Model class for information about a Roku device audio.
 */
public class RokuDeviceAudio {
	// Destination where audio is directed: "hdmi", "datagram" (headphones) or "remote"
	public String destination = "datagram";

	//list of zones
	public final List<String> allDestinations = new ArrayList<>();

	//list of volume along with destination
	public final HashMap<String, Integer> mapDestinationToVolume = new HashMap<>();

	//audio volume
	public int volume = 20;
	public boolean muted = false;

	// RTCP port for remote audio output
	public int rtcpPort = 5150;

	public String activeRtpAddress = "192.168.89.231";

	public String clientVersionsListStr = "30303032";
	public int remote_audio_version = 1;
	/**
	 * 0xF4240 is 1000000, so the starting delay is 500000.
	 */
	public int currentBufferDelay = 0xF4240 / 2;

	/**
	 * The destination checks compare exact lowercase strings; any other value matches none of
	 * them.
	 */
	public final boolean isAudioDestWifiRemote() {
		return "remote".equals(destination);
	}

	public final boolean isAudioDestHeadphones() {
		return "datagram".equals(destination);
	}

	public final boolean isAudioDestHDMI() {
		return "hdmi".equals(destination);
	}
}
