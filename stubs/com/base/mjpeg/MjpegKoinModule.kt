// Stand-in for the MJPEG screen-streaming library (com.base.*), which no registry serves: a small
// working replacement written from the app's callers (DirectMirroringActivity, the Koin module).
package com.base.mjpeg

/**
 * The Koin module of MJPEG streaming; its definitions are in org.koin.ksp.generated (.module).
 */
class MjpegKoinModule
