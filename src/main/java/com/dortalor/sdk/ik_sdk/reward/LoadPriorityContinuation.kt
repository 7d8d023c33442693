package com.dortalor.sdk.ik_sdk.reward
