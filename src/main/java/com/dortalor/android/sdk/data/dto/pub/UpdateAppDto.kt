package com.dortalor.android.sdk.data.dto.pub

/**
 * A newer app version that the update check found.
 */
class UpdateAppDto
