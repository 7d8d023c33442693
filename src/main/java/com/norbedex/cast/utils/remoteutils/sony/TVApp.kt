package com.norbedex.cast.utils.remoteutils.sony

/** One app of getApplicationList: its title, the uri setActiveApp opens and its icon URL. */
class TVApp(val name: String, val uri: String, val icon: String)
