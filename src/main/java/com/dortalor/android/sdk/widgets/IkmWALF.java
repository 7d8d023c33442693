/*
 * A native ad layout that can hold three containers (normal, portrait and square) plus title,
 * body, call-to-action, icon, store, rating, price and advertiser views for the portrait and
 * square arrangements. Portrait has two such sets and square has one. Ad binding code assigns
 * these views through the setters, and the chosen arrangement is recorded in ikmWALFType and
 * adAspectRatio. The displayContainer methods all go through display, which shows the container
 * asked for and sets every other non-null container to GONE. A container that was never set is
 * skipped.
 */
package com.dortalor.android.sdk.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * A native ad layout with three arrangements (normal, portrait, square), each in its own
 * container with its own asset views. ikmWALFType picks one (DEFAULT: by the media's aspect ratio);
 * displayContainerX shows that container and hides the others.
 */
public class IkmWALF extends IkmWidgetAdLayout {

    /**
     * Portrait assets come in two independent sets, Por and Por2, and square has one set. Every
     * field stays null until its setter assigns it.
     */
    private View titleViewPor;
    private View titleViewPor2;
    private View titleViewSquare;
    private View bodyViewPor;
    private View bodyViewPor2;
    private View bodyViewSquare;
    private View callToActionViewPor;
    private View callToActionViewPor2;
    private View callToActionViewSquare;
    private View iconViewPor;
    private View iconViewPor2;
    private View iconViewSquare;
    private View storeViewPor;
    private View storeViewPor2;
    private View storeViewSquare;
    private View starRatingViewPor;
    private View starRatingViewPor2;
    private View starRatingViewSquare;
    private View priceViewPor;
    private View priceViewPor2;
    private View priceViewSquare;
    private View advertiserViewPor;
    private View advertiserViewPor2;
    private View advertiserViewSquare;
    /**
     * Only portrait and square have a media view field here; there is no Por2 or normal media
     * field in this class.
     */
    private IkmWidgetMediaView mediaViewPor;
    private IkmWidgetMediaView mediaViewSquare;
    /**
     * These are the only views that display changes. Any of them may be null, and a null one is
     * left alone.
     */
    private View containerNor;
    private View containerPor;
    private View containerSquare;
    /**
     * This field is separate from the base class's customAnimateView2; this class only stores the
     * reference.
     */
    private View customAnimateView;
    /**
     * Stays DEFAULT until setIkmWALFType changes it. This class only stores and returns it, so
     * choosing which container to show is up to whoever calls the display methods.
     */
    private IkmWALFType ikmWALFType = IkmWALFType.DEFAULT;
    /**
     * Holds 0 until setAdAspectRatio is called; this class only stores it.
     */
    private int adAspectRatio;

    /**
     * The three constructors match FrameLayout's, so the layout can be built in code or inflated
     * from XML, with or without a default style. None of them assigns an asset view.
     */
    public IkmWALF(Context context) {
        super(context);
    }

    public IkmWALF(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public IkmWALF(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * The getters and setters only keep references. Assigning a view does not add it to the
     * hierarchy or change its visibility.
     */
    public View getTitleViewPor() {
        return titleViewPor;
    }

    public void setTitleViewPor(View titleViewPor) {
        this.titleViewPor = titleViewPor;
    }

    public View getTitleViewPor2() {
        return titleViewPor2;
    }

    public void setTitleViewPor2(View titleViewPor2) {
        this.titleViewPor2 = titleViewPor2;
    }

    public View getTitleViewSquare() {
        return titleViewSquare;
    }

    public void setTitleViewSquare(View titleViewSquare) {
        this.titleViewSquare = titleViewSquare;
    }

    public View getBodyViewPor() {
        return bodyViewPor;
    }

    public void setBodyViewPor(View bodyViewPor) {
        this.bodyViewPor = bodyViewPor;
    }

    public View getBodyViewPor2() {
        return bodyViewPor2;
    }

    public void setBodyViewPor2(View bodyViewPor2) {
        this.bodyViewPor2 = bodyViewPor2;
    }

    public View getBodyViewSquare() {
        return bodyViewSquare;
    }

    public void setBodyViewSquare(View bodyViewSquare) {
        this.bodyViewSquare = bodyViewSquare;
    }

    public View getCallToActionViewPor() {
        return callToActionViewPor;
    }

    public void setCallToActionViewPor(View callToActionViewPor) {
        this.callToActionViewPor = callToActionViewPor;
    }

    public View getCallToActionViewPor2() {
        return callToActionViewPor2;
    }

    public void setCallToActionViewPor2(View callToActionViewPor2) {
        this.callToActionViewPor2 = callToActionViewPor2;
    }

    public View getCallToActionViewSquare() {
        return callToActionViewSquare;
    }

    public void setCallToActionViewSquare(View callToActionViewSquare) {
        this.callToActionViewSquare = callToActionViewSquare;
    }

    public View getIconViewPor() {
        return iconViewPor;
    }

    public void setIconViewPor(View iconViewPor) {
        this.iconViewPor = iconViewPor;
    }

    public View getIconViewPor2() {
        return iconViewPor2;
    }

    public void setIconViewPor2(View iconViewPor2) {
        this.iconViewPor2 = iconViewPor2;
    }

    public View getIconViewSquare() {
        return iconViewSquare;
    }

    public void setIconViewSquare(View iconViewSquare) {
        this.iconViewSquare = iconViewSquare;
    }

    public View getStoreViewPor() {
        return storeViewPor;
    }

    public void setStoreViewPor(View storeViewPor) {
        this.storeViewPor = storeViewPor;
    }

    public View getStoreViewPor2() {
        return storeViewPor2;
    }

    public void setStoreViewPor2(View storeViewPor2) {
        this.storeViewPor2 = storeViewPor2;
    }

    public View getStoreViewSquare() {
        return storeViewSquare;
    }

    public void setStoreViewSquare(View storeViewSquare) {
        this.storeViewSquare = storeViewSquare;
    }

    public View getStarRatingViewPor() {
        return starRatingViewPor;
    }

    public void setStarRatingViewPor(View starRatingViewPor) {
        this.starRatingViewPor = starRatingViewPor;
    }

    public View getStarRatingViewPor2() {
        return starRatingViewPor2;
    }

    public void setStarRatingViewPor2(View starRatingViewPor2) {
        this.starRatingViewPor2 = starRatingViewPor2;
    }

    public View getStarRatingViewSquare() {
        return starRatingViewSquare;
    }

    public void setStarRatingViewSquare(View starRatingViewSquare) {
        this.starRatingViewSquare = starRatingViewSquare;
    }

    public View getPriceViewPor() {
        return priceViewPor;
    }

    public void setPriceViewPor(View priceViewPor) {
        this.priceViewPor = priceViewPor;
    }

    public View getPriceViewPor2() {
        return priceViewPor2;
    }

    public void setPriceViewPor2(View priceViewPor2) {
        this.priceViewPor2 = priceViewPor2;
    }

    public View getPriceViewSquare() {
        return priceViewSquare;
    }

    public void setPriceViewSquare(View priceViewSquare) {
        this.priceViewSquare = priceViewSquare;
    }

    public View getAdvertiserViewPor() {
        return advertiserViewPor;
    }

    public void setAdvertiserViewPor(View advertiserViewPor) {
        this.advertiserViewPor = advertiserViewPor;
    }

    public View getAdvertiserViewPor2() {
        return advertiserViewPor2;
    }

    public void setAdvertiserViewPor2(View advertiserViewPor2) {
        this.advertiserViewPor2 = advertiserViewPor2;
    }

    public View getAdvertiserViewSquare() {
        return advertiserViewSquare;
    }

    public void setAdvertiserViewSquare(View advertiserViewSquare) {
        this.advertiserViewSquare = advertiserViewSquare;
    }

    public IkmWidgetMediaView getMediaViewPor() {
        return mediaViewPor;
    }

    public void setMediaViewPor(IkmWidgetMediaView mediaViewPor) {
        this.mediaViewPor = mediaViewPor;
    }

    public IkmWidgetMediaView getMediaViewSquare() {
        return mediaViewSquare;
    }

    public void setMediaViewSquare(IkmWidgetMediaView mediaViewSquare) {
        this.mediaViewSquare = mediaViewSquare;
    }

    public View getCustomAnimateView() {
        return customAnimateView;
    }

    public void setCustomAnimateView(View customAnimateView) {
        this.customAnimateView = customAnimateView;
    }

    public IkmWALFType getIkmWALFType() {
        return ikmWALFType;
    }

    /**
     * Changing the type does not change what is visible; a displayContainer method has to run
     * afterwards.
     */
    public void setIkmWALFType(IkmWALFType type) {
        ikmWALFType = type;
    }

    /** The arrangement chosen for the ad: 2 normal, 3 portrait, 4 square. */
    public int getAdAspectRatio() {
        return adAspectRatio;
    }

    /**
     * Like the type, this value is only recorded, and visibility is unaffected.
     */
    public void setAdAspectRatio(int adAspectRatio) {
        this.adAspectRatio = adAspectRatio;
    }

    public View getContainerNor() {
        return containerNor;
    }

    /**
     * Replacing a container does not hide the old one. A later display call only toggles the views
     * held at that moment, so the old view keeps whatever visibility it had.
     */
    public void setContainerNor(View view) {
        containerNor = view;
    }

    public View getContainerPor() {
        return containerPor;
    }

    public void setContainerPor(View view) {
        containerPor = view;
    }

    public View getContainerSquare() {
        return containerSquare;
    }

    public void setContainerSquare(View view) {
        containerSquare = view;
    }

    /**
     * With containerNor null, no entry equals the target, so every container that is set gets
     * hidden and nothing is shown.
     */
    public void displayContainerNor() {
        display(containerNor);
    }

    public void displayContainerPor() {
        display(containerPor);
    }

    public void displayContainerSquare() {
        display(containerSquare);
    }

    /**
     * Compares each entry with shown by reference and sets each non-null entry again on every
     * call, so repeating the same display call gives the same result.
     */
    private void display(View shown) {
        for (View container : new View[]{containerNor, containerPor, containerSquare}) {
            // For example, with all three set, displayContainerPor makes containerPor VISIBLE and
            // the other two GONE. Unlike INVISIBLE, GONE also frees their layout space.
            if (container != null) container.setVisibility(container == shown ? View.VISIBLE : View.GONE);
        }
    }

    /** Makes a tap anywhere on the layout act as a tap on the call to action. */
    public void enableClickOutside() {
        // This replaces any click listener already on the layout. The call-to-action view is
        // looked up at tap time, so a view assigned later is still used.
        setOnClickListener(v -> {
            View cta = getCallToActionView();
            // If no call-to-action view is set, a tap does nothing. performClick runs that view's
            // own listener, sound effect and accessibility event, as a real tap would.
            if (cta != null) cta.performClick();
        });
    }
}
