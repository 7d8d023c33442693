/*
 * Captures eight values at construction and, when invoked as a Kotlin Function0, passes them in
 * the same order to WidgetAdLoader.loadWidget$lambda0, returning whatever that method returns. The
 * deferred, the loaded ad, the widget host, three strings, the show listener and the widget detail
 * stay fixed for the life of the object, so every invoke call repeats the load with identical
 * inputs.
 */
package ax.bx.cx.com.dortalor.sdk.ik_sdk.widget;

import com.dortalor.android.sdk.data.dto.sdk.IKSdkBaseLoadedAd;
import com.dortalor.android.sdk.data.dto.sdk.data.IKSdkProdWidgetDetailDto;
import com.dortalor.android.sdk.listener.pub.IKShowWidgetAdListener;
import com.dortalor.sdk.ik_sdk.widget.AdWidgetHost;
import ax.bx.cx.com.dortalor.sdk.ik_sdk.widget.WidgetAdLoader;

import kotlin.jvm.functions.Function0;

import kotlinx.coroutines.CompletableDeferred;

public final class WidgetAdLoader$$ExternalSyntheticLambda0 implements Function0 {
    public final CompletableDeferred f$0;
    public final IKSdkBaseLoadedAd f$1;
    public final AdWidgetHost f$2;
    public final String f$3;
    public final String f$4;
    public final String f$5;
    public final IKShowWidgetAdListener f$6;
    public final IKSdkProdWidgetDetailDto f$7;

    public WidgetAdLoader$$ExternalSyntheticLambda0(CompletableDeferred completableDeferred, IKSdkBaseLoadedAd iKSdkBaseLoadedAd, AdWidgetHost adWidgetHost, String str, String str2, String str3, IKShowWidgetAdListener iKShowWidgetAdListener, IKSdkProdWidgetDetailDto iKSdkProdWidgetDetailDto) {
        this.f$0 = completableDeferred;
        this.f$1 = iKSdkBaseLoadedAd;
        this.f$2 = adWidgetHost;
        this.f$3 = str;
        this.f$4 = str2;
        this.f$5 = str3;
        this.f$6 = iKShowWidgetAdListener;
        this.f$7 = iKSdkProdWidgetDetailDto;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // Argument order must match the parameters of loadWidget$lambda0. The three strings share
        // one type, so swapping them would still compile.
        return WidgetAdLoader.loadWidget$lambda0(this.f$0, this.f$1, this.f$2, this.f$3, this.f$4, this.f$5, this.f$6, this.f$7);
    }
}
