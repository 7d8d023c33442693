/*
 * Three factory functions that return identical lambdas bound to one activity. Each passes the
 * five result values unchanged to handlePaid.
 */
package com.norbedex.cast.ui.iap

/**
 * Completion callbacks of PremiumTestActivity's three purchase buttons; each hands the billing
 * result to the screen's handlePaid.
 */
fun startPayLifetimeListener(activity: PremiumTestActivity): (Pair<Boolean, Int?>, String, String, String, String) -> Unit =
    { result, productId, price, productType, screenName -> activity.handlePaid(result, productId, price, productType, screenName) }

/**
 * Same as the lifetime listener; only the button it is attached to differs. The lambda holds the
 * activity for as long as the callback is kept.
 */
fun startPayWeeklyListener(activity: PremiumTestActivity): (Pair<Boolean, Int?>, String, String, String, String) -> Unit =
    { result, productId, price, productType, screenName -> activity.handlePaid(result, productId, price, productType, screenName) }

fun startPayMonthlyListener(activity: PremiumTestActivity): (Pair<Boolean, Int?>, String, String, String, String) -> Unit =
    { result, productId, price, productType, screenName -> activity.handlePaid(result, productId, price, productType, screenName) }
