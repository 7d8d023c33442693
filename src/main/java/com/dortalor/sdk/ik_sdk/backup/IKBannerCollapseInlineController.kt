package com.dortalor.sdk.ik_sdk.backup

/** The inline collapse banner controller under the name its log tag and backup flows use. */
internal typealias IKBannerCollapseInlineController = BackupAdManager
