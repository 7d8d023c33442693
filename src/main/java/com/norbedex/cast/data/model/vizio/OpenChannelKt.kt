/*
 * Supplies a fixed catalogue of launchable channels, each pairing a display name with a
 * ValueChannel of the kind OpenChannel wraps under VALUE. Because the file itself is named
 * OpenChannelKt.kt, Kotlin's default Java class would be OpenChannelKtKt. The annotation makes
 * Java callers see the top-level function as a static method of OpenChannelKt instead.
 */
@file:JvmName("OpenChannelKt")

package com.norbedex.cast.data.model.vizio

/**
 * Builds a new read-only list on every call, so callers never share one instance. Entries keep the
 * order written below, so anything that picks an entry by index depends on that order.
 */
fun getListVizioChannel(): List<ValueChannelVizioDto> {
	// Each ValueChannel takes an integer, a string id and a string payload. Most entries use 2
	// with a numeric id and an empty payload, and a few of those carry a URL payload. The three
	// entries under 0 have hex-like ids and a JSON payload holding CAST_NAMESPACE and
	// CAST_MESSAGE. Netflix and YouTubeTV use 3 and 5, both with id 1.
	return listOf(
		ValueChannelVizioDto("Hulu", ValueChannel(2, "3", "")),
		ValueChannelVizioDto("Prime Video", ValueChannel(2, "4", "")),
		ValueChannelVizioDto("Crackle", ValueChannel(2, "5", "")),
		ValueChannelVizioDto("iHeartRadio", ValueChannel(2, "6", "")),
		ValueChannelVizioDto("Fandango Now", ValueChannel(2, "7", "")),
		ValueChannelVizioDto("Plex", ValueChannel(2, "9", "")),
		ValueChannelVizioDto("NBC", ValueChannel(2, "10", "")),
		ValueChannelVizioDto("Baeble", ValueChannel(2, "11", "")),
		ValueChannelVizioDto("Curiosity Stream", ValueChannel(2, "12", "")),
		ValueChannelVizioDto("Newsy", ValueChannel(2, "15", "")),
		ValueChannelVizioDto("Dove Channel", ValueChannel(2, "16", "")),
		ValueChannelVizioDto("ConTV", ValueChannel(2, "18", "")),
		ValueChannelVizioDto("Toon Goggles", ValueChannel(2, "21", "")),
		ValueChannelVizioDto("Vudu", ValueChannel(2, "21", "https://my.vudu.com/castReceiver/index.html?launch-source=app-icon")),
		ValueChannelVizioDto("WatchFree", ValueChannel(2, "22", "")),
		ValueChannelVizioDto("FilmRise", ValueChannel(2, "24", "")),
		ValueChannelVizioDto("TasteIt", ValueChannel(2, "26", "")),
		ValueChannelVizioDto("AsianCrush", ValueChannel(2, "27", "https://html5.asiancrush.com/?ua=viziosmartcast")),
		ValueChannelVizioDto("DAZN", ValueChannel(2, "34", "")),
		ValueChannelVizioDto("Flixfling", ValueChannel(2, "36", "")),
		ValueChannelVizioDto("CBS All Access", ValueChannel(2, "37", "")),
		ValueChannelVizioDto("FitFusion by Jillian Michaels", ValueChannel(2, "39", "")),
		ValueChannelVizioDto("Redbox", ValueChannel(2, "41", "")),
		ValueChannelVizioDto("CBS CBS News", ValueChannel(2, "42", "")),
		ValueChannelVizioDto("Cocoro TV", ValueChannel(2, "55", "")),
		ValueChannelVizioDto("Love Destination", ValueChannel(2, "57", "")),
		ValueChannelVizioDto("Haystack TV", ValueChannel(0, "898AF734", "{\"CAST_NAMESPACE\":\"urn:x-cast:com.google.cast.media\",\"CAST_MESSAGE\":{\"type\":\"LOAD\",\"media\":{},\"autoplay\":true,\"currentTime\":0,\"customData\":{\"platform\":\"sctv\"}}}")),
		ValueChannelVizioDto("XUMO", ValueChannel(0, "36E1EA1F", "{\"CAST_NAMESPACE\":\"urn:x-cast:com.google.cast.media\",\"CAST_MESSAGE\":{\"type\":\"LOAD\",\"media\":{},\"autoplay\":true,\"currentTime\":0,\"customData\":{}}}")),
		ValueChannelVizioDto("Pluto TV", ValueChannel(0, "E6F74C01", "{\"CAST_NAMESPACE\":\"urn:x-cast:tv.pluto\",\"CAST_MESSAGE\":{\"command\":\"initializePlayback\",\"channel\":\"\",\"episode\":\"\",\"time\":0}}")),
		ValueChannelVizioDto("Netflix", ValueChannel(3, "1", "")),
		ValueChannelVizioDto("YouTubeTV", ValueChannel(5, "1", ""))
	)
}
