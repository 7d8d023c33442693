/*
 * Gives typed access to 37 views of the activity_web_cast layout, each looked up by id, among them
 * a WebView, an AutoCompleteTextView, two RecyclerViews, two LinearProgressIndicators and an
 * IkmWidgetAdView. inflate builds the tree from the layout and forwards it to bind. bind resolves
 * each id in turn and passes every result to the private constructor. If any id resolves to
 * nothing, no binding is built and the thrown exception names that id. Otherwise every field is
 * final and non-null for the life of the object.
 */
package com.norbedex.cast.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.AutoCompleteTextView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.progressindicator.LinearProgressIndicator;
import com.dortalor.android.sdk.widgets.IkmWidgetAdView;
import com.norbedex.cast.R;

public final class ActivityWebCastBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot. It is typed as ConstraintLayout because bind
   * casts the root to that class before storing it.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Fields are declared, taken by the constructor and looked up in bind in the same alphabetical
   * order. Keeping that order in all three places makes a missing or misplaced view easy to spot
   * when the list changes.
   */
  @NonNull
  public final ImageView actCastWebClose;

  @NonNull
  public final WebView actCastWebWebView;

  @NonNull
  public final AutoCompleteTextView actWebCastEdtSearch;

  /**
   * actWebCastImvBack, actWebCastImvList and actWebCastImvNext are typed AppCompatImageView while
   * the other image fields are plain ImageView. Those three ids must be on views of that class or
   * a subclass in the layout, or bind throws ClassCastException.
   */
  @NonNull
  public final AppCompatImageView actWebCastImvBack;

  @NonNull
  public final ImageView actWebCastImvCancel;

  @NonNull
  public final ImageView actWebCastImvConnect;

  @NonNull
  public final AppCompatImageView actWebCastImvList;

  @NonNull
  public final AppCompatImageView actWebCastImvNext;

  @NonNull
  public final ImageView actWebCastImvSearch;

  @NonNull
  public final LinearLayout actWebCastLlBack;

  @NonNull
  public final LinearLayout actWebCastLlHome;

  @NonNull
  public final LinearLayout actWebCastLlList;

  @NonNull
  public final LinearLayout actWebCastLlNext;

  @NonNull
  public final LinearLayout actWebCastLlReload;

  @NonNull
  public final RecyclerView actWebCastRcvWeb;

  @NonNull
  public final RelativeLayout actWebCastRlHistory;

  /**
   * The imv, rl and tvSize fields for audio, photo and video are each bound by their own id.
   * Nothing in this class links an icon to its container or its text, so that pairing lives only
   * in the layout and in whatever code uses these fields.
   */
  @NonNull
  public final ImageView imvAudio;

  @NonNull
  public final ImageView imvPhoto;

  @NonNull
  public final ImageView imvVideo;

  @NonNull
  public final LinearLayout linearLayout14;

  /**
   * linearProgress and loadingPageProgress are two separate LinearProgressIndicator views with
   * distinct ids. Both are resolved independently, and either one being absent stops the whole
   * bind.
   */
  @NonNull
  public final LinearProgressIndicator linearProgress;

  @NonNull
  public final LinearLayoutCompat llBottomBar;

  @NonNull
  public final LinearLayout llContent;

  @NonNull
  public final LinearProgressIndicator loadingPageProgress;

  /**
   * Bound from the id main_ads_native, not a camel-cased id, and cast to IkmWidgetAdView on
   * assignment, so the layout must use that class at that id.
   */
  @NonNull
  public final IkmWidgetAdView mainAdsNative;

  @NonNull
  public final RecyclerView rcvHistory;

  @NonNull
  public final RelativeLayout relativeLayout4;

  @NonNull
  public final RelativeLayout relativeLayout5;

  @NonNull
  public final RelativeLayout rlAudio;

  @NonNull
  public final RelativeLayout rlData;

  @NonNull
  public final RelativeLayout rlPhoto;

  @NonNull
  public final RelativeLayout rlVideo;

  /**
   * Comes from the id rl_youtubeBrowserHeader. Only the underscore-separated part is folded into
   * camel case, giving this field name.
   */
  @NonNull
  public final RelativeLayout rlYoutubeBrowserHeader;

  @NonNull
  public final ScrollView scrollView2;

  @NonNull
  public final TextView tvSizeAudio;

  @NonNull
  public final TextView tvSizePhoto;

  @NonNull
  public final TextView tvSizeVideo;

  /**
   * Private and positional: only bind calls it, after every lookup has succeeded. Many
   * neighbouring parameters share a type, such as the runs of ImageView, LinearLayout and
   * RelativeLayout, so an argument in the wrong slot still compiles and binds a field to the wrong
   * view.
   */
  private ActivityWebCastBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView actCastWebClose, @NonNull WebView actCastWebWebView,
      @NonNull AutoCompleteTextView actWebCastEdtSearch,
      @NonNull AppCompatImageView actWebCastImvBack, @NonNull ImageView actWebCastImvCancel,
      @NonNull ImageView actWebCastImvConnect, @NonNull AppCompatImageView actWebCastImvList,
      @NonNull AppCompatImageView actWebCastImvNext, @NonNull ImageView actWebCastImvSearch,
      @NonNull LinearLayout actWebCastLlBack, @NonNull LinearLayout actWebCastLlHome,
      @NonNull LinearLayout actWebCastLlList, @NonNull LinearLayout actWebCastLlNext,
      @NonNull LinearLayout actWebCastLlReload, @NonNull RecyclerView actWebCastRcvWeb,
      @NonNull RelativeLayout actWebCastRlHistory, @NonNull ImageView imvAudio,
      @NonNull ImageView imvPhoto, @NonNull ImageView imvVideo,
      @NonNull LinearLayout linearLayout14, @NonNull LinearProgressIndicator linearProgress,
      @NonNull LinearLayoutCompat llBottomBar, @NonNull LinearLayout llContent,
      @NonNull LinearProgressIndicator loadingPageProgress, @NonNull IkmWidgetAdView mainAdsNative,
      @NonNull RecyclerView rcvHistory, @NonNull RelativeLayout relativeLayout4,
      @NonNull RelativeLayout relativeLayout5, @NonNull RelativeLayout rlAudio,
      @NonNull RelativeLayout rlData, @NonNull RelativeLayout rlPhoto,
      @NonNull RelativeLayout rlVideo, @NonNull RelativeLayout rlYoutubeBrowserHeader,
      @NonNull ScrollView scrollView2, @NonNull TextView tvSizeAudio,
      @NonNull TextView tvSizePhoto, @NonNull TextView tvSizeVideo) {
    this.rootView = rootView;
    this.actCastWebClose = actCastWebClose;
    this.actCastWebWebView = actCastWebWebView;
    this.actWebCastEdtSearch = actWebCastEdtSearch;
    this.actWebCastImvBack = actWebCastImvBack;
    this.actWebCastImvCancel = actWebCastImvCancel;
    this.actWebCastImvConnect = actWebCastImvConnect;
    this.actWebCastImvList = actWebCastImvList;
    this.actWebCastImvNext = actWebCastImvNext;
    this.actWebCastImvSearch = actWebCastImvSearch;
    this.actWebCastLlBack = actWebCastLlBack;
    this.actWebCastLlHome = actWebCastLlHome;
    this.actWebCastLlList = actWebCastLlList;
    this.actWebCastLlNext = actWebCastLlNext;
    this.actWebCastLlReload = actWebCastLlReload;
    this.actWebCastRcvWeb = actWebCastRcvWeb;
    this.actWebCastRlHistory = actWebCastRlHistory;
    this.imvAudio = imvAudio;
    this.imvPhoto = imvPhoto;
    this.imvVideo = imvVideo;
    this.linearLayout14 = linearLayout14;
    this.linearProgress = linearProgress;
    this.llBottomBar = llBottomBar;
    this.llContent = llContent;
    this.loadingPageProgress = loadingPageProgress;
    this.mainAdsNative = mainAdsNative;
    this.rcvHistory = rcvHistory;
    this.relativeLayout4 = relativeLayout4;
    this.relativeLayout5 = relativeLayout5;
    this.rlAudio = rlAudio;
    this.rlData = rlData;
    this.rlPhoto = rlPhoto;
    this.rlVideo = rlVideo;
    this.rlYoutubeBrowserHeader = rlYoutubeBrowserHeader;
    this.scrollView2 = scrollView2;
    this.tvSizeAudio = tvSizeAudio;
    this.tvSizePhoto = tvSizePhoto;
    this.tvSizeVideo = tvSizeVideo;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the same view bind received, whether inflate created it or a caller passed in an
    // existing tree.
    return rootView;
  }

  @NonNull
  public static ActivityWebCastBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater has no container to derive layout params from for the root
    // view.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWebCastBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is always passed to the inflater, and attaching is done by addView below. Both paths
    // therefore give bind the same unattached root. A true attachToParent with a null parent
    // throws at addView.
    View root = inflater.inflate(R.layout.activity_web_cast, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after the attach, so if a lookup fails the root has already been added to parent
    // by the time the exception is thrown.
    return bind(root);
  }

  @NonNull
  public static ActivityWebCastBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so the error can name the missing view.
    int id;
    // The labeled block replaces a chain of nested ifs. Each failed lookup breaks out to the code
    // after the block with id still holding the failing id, and only a full pass reaches the
    // return inside.
    missingId: {
      // Lookups run in field order and stop at the first miss. For example, if actCastWebClose is
      // found but actCastWebWebView is not, id is left at R.id.actCastWebWebView, and later ids
      // such as actWebCastEdtSearch are never tried, even if they are also missing.
      id = R.id.actCastWebClose;
      ImageView actCastWebClose = ViewBindings.findChildViewById(rootView, id);
      if (actCastWebClose == null) {
        break missingId;
      }

      id = R.id.actCastWebWebView;
      // The generic lookup is cast to WebView on assignment. A view of another class under this id
      // throws ClassCastException here, not the missing-view exception below.
      WebView actCastWebWebView = ViewBindings.findChildViewById(rootView, id);
      if (actCastWebWebView == null) {
        break missingId;
      }

      id = R.id.actWebCastEdtSearch;
      AutoCompleteTextView actWebCastEdtSearch = ViewBindings.findChildViewById(rootView, id);
      if (actWebCastEdtSearch == null) {
        break missingId;
      }

      id = R.id.actWebCastImvBack;
      AppCompatImageView actWebCastImvBack = ViewBindings.findChildViewById(rootView, id);
      if (actWebCastImvBack == null) {
        break missingId;
      }

      id = R.id.actWebCastImvCancel;
      ImageView actWebCastImvCancel = ViewBindings.findChildViewById(rootView, id);
      if (actWebCastImvCancel == null) {
        break missingId;
      }

      id = R.id.actWebCastImvConnect;
      ImageView actWebCastImvConnect = ViewBindings.findChildViewById(rootView, id);
      if (actWebCastImvConnect == null) {
        break missingId;
      }

      id = R.id.actWebCastImvList;
      AppCompatImageView actWebCastImvList = ViewBindings.findChildViewById(rootView, id);
      if (actWebCastImvList == null) {
        break missingId;
      }

      id = R.id.actWebCastImvNext;
      AppCompatImageView actWebCastImvNext = ViewBindings.findChildViewById(rootView, id);
      if (actWebCastImvNext == null) {
        break missingId;
      }

      id = R.id.actWebCastImvSearch;
      ImageView actWebCastImvSearch = ViewBindings.findChildViewById(rootView, id);
      if (actWebCastImvSearch == null) {
        break missingId;
      }

      id = R.id.actWebCastLlBack;
      LinearLayout actWebCastLlBack = ViewBindings.findChildViewById(rootView, id);
      if (actWebCastLlBack == null) {
        break missingId;
      }

      id = R.id.actWebCastLlHome;
      LinearLayout actWebCastLlHome = ViewBindings.findChildViewById(rootView, id);
      if (actWebCastLlHome == null) {
        break missingId;
      }

      id = R.id.actWebCastLlList;
      LinearLayout actWebCastLlList = ViewBindings.findChildViewById(rootView, id);
      if (actWebCastLlList == null) {
        break missingId;
      }

      id = R.id.actWebCastLlNext;
      LinearLayout actWebCastLlNext = ViewBindings.findChildViewById(rootView, id);
      if (actWebCastLlNext == null) {
        break missingId;
      }

      id = R.id.actWebCastLlReload;
      LinearLayout actWebCastLlReload = ViewBindings.findChildViewById(rootView, id);
      if (actWebCastLlReload == null) {
        break missingId;
      }

      id = R.id.actWebCastRcvWeb;
      RecyclerView actWebCastRcvWeb = ViewBindings.findChildViewById(rootView, id);
      if (actWebCastRcvWeb == null) {
        break missingId;
      }

      id = R.id.actWebCastRlHistory;
      RelativeLayout actWebCastRlHistory = ViewBindings.findChildViewById(rootView, id);
      if (actWebCastRlHistory == null) {
        break missingId;
      }

      id = R.id.imvAudio;
      ImageView imvAudio = ViewBindings.findChildViewById(rootView, id);
      if (imvAudio == null) {
        break missingId;
      }

      id = R.id.imvPhoto;
      ImageView imvPhoto = ViewBindings.findChildViewById(rootView, id);
      if (imvPhoto == null) {
        break missingId;
      }

      id = R.id.imvVideo;
      ImageView imvVideo = ViewBindings.findChildViewById(rootView, id);
      if (imvVideo == null) {
        break missingId;
      }

      id = R.id.linearLayout14;
      LinearLayout linearLayout14 = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout14 == null) {
        break missingId;
      }

      id = R.id.linearProgress;
      LinearProgressIndicator linearProgress = ViewBindings.findChildViewById(rootView, id);
      if (linearProgress == null) {
        break missingId;
      }

      // llBottomBar is a LinearLayoutCompat, unlike the plain LinearLayout fields around it, so
      // its id must sit on that class in the layout.
      id = R.id.llBottomBar;
      LinearLayoutCompat llBottomBar = ViewBindings.findChildViewById(rootView, id);
      if (llBottomBar == null) {
        break missingId;
      }

      id = R.id.llContent;
      LinearLayout llContent = ViewBindings.findChildViewById(rootView, id);
      if (llContent == null) {
        break missingId;
      }

      id = R.id.loadingPageProgress;
      LinearProgressIndicator loadingPageProgress = ViewBindings.findChildViewById(rootView, id);
      if (loadingPageProgress == null) {
        break missingId;
      }

      // The resource id is main_ads_native, so after a failure here the reported name ends in
      // id/main_ads_native rather than the field name mainAdsNative.
      id = R.id.main_ads_native;
      IkmWidgetAdView mainAdsNative = ViewBindings.findChildViewById(rootView, id);
      if (mainAdsNative == null) {
        break missingId;
      }

      id = R.id.rcvHistory;
      RecyclerView rcvHistory = ViewBindings.findChildViewById(rootView, id);
      if (rcvHistory == null) {
        break missingId;
      }

      id = R.id.relativeLayout4;
      RelativeLayout relativeLayout4 = ViewBindings.findChildViewById(rootView, id);
      if (relativeLayout4 == null) {
        break missingId;
      }

      id = R.id.relativeLayout5;
      RelativeLayout relativeLayout5 = ViewBindings.findChildViewById(rootView, id);
      if (relativeLayout5 == null) {
        break missingId;
      }

      id = R.id.rlAudio;
      RelativeLayout rlAudio = ViewBindings.findChildViewById(rootView, id);
      if (rlAudio == null) {
        break missingId;
      }

      id = R.id.rlData;
      RelativeLayout rlData = ViewBindings.findChildViewById(rootView, id);
      if (rlData == null) {
        break missingId;
      }

      id = R.id.rlPhoto;
      RelativeLayout rlPhoto = ViewBindings.findChildViewById(rootView, id);
      if (rlPhoto == null) {
        break missingId;
      }

      id = R.id.rlVideo;
      RelativeLayout rlVideo = ViewBindings.findChildViewById(rootView, id);
      if (rlVideo == null) {
        break missingId;
      }

      // The id keeps its mixed spelling, rl_youtubeBrowserHeader, which is also what a failure
      // here reports.
      id = R.id.rl_youtubeBrowserHeader;
      RelativeLayout rlYoutubeBrowserHeader = ViewBindings.findChildViewById(rootView, id);
      if (rlYoutubeBrowserHeader == null) {
        break missingId;
      }

      id = R.id.scrollView2;
      ScrollView scrollView2 = ViewBindings.findChildViewById(rootView, id);
      if (scrollView2 == null) {
        break missingId;
      }

      id = R.id.tvSizeAudio;
      TextView tvSizeAudio = ViewBindings.findChildViewById(rootView, id);
      if (tvSizeAudio == null) {
        break missingId;
      }

      id = R.id.tvSizePhoto;
      TextView tvSizePhoto = ViewBindings.findChildViewById(rootView, id);
      if (tvSizePhoto == null) {
        break missingId;
      }

      id = R.id.tvSizeVideo;
      TextView tvSizeVideo = ViewBindings.findChildViewById(rootView, id);
      if (tvSizeVideo == null) {
        break missingId;
      }

      // Reached only when all 37 lookups returned non-null. The cast assumes the layout root is a
      // ConstraintLayout and throws ClassCastException otherwise.
      return new ActivityWebCastBinding((ConstraintLayout) rootView, actCastWebClose,
          actCastWebWebView, actWebCastEdtSearch, actWebCastImvBack, actWebCastImvCancel,
          actWebCastImvConnect, actWebCastImvList, actWebCastImvNext, actWebCastImvSearch,
          actWebCastLlBack, actWebCastLlHome, actWebCastLlList, actWebCastLlNext,
          actWebCastLlReload, actWebCastRcvWeb, actWebCastRlHistory, imvAudio, imvPhoto, imvVideo,
          linearLayout14, linearProgress, llBottomBar, llContent, loadingPageProgress, mainAdsNative,
          rcvHistory, relativeLayout4, relativeLayout5, rlAudio, rlData, rlPhoto, rlVideo,
          rlYoutubeBrowserHeader, scrollView2, tvSizeAudio, tvSizePhoto, tvSizeVideo);
    }
    // id holds the last id tried, which is the first one that was missing. getResourceName turns
    // it into a package:type/entry string. If id is not known to rootView's Resources,
    // getResourceName itself throws Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view is reported as a NullPointerException with the resolved name appended. The
    // failure therefore surfaces when inflate or bind is called, not later on first use of a
    // field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
