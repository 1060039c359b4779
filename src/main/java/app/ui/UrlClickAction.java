/*
 * Click handler that receives scope, view, click info and event data as untyped arguments. If the
 * settings status is inactive, it launches IndexedAction 12 on the controller's scope. Otherwise
 * it opens the URL-encoded link through the format's template. An empty URL with active status
 * does nothing. The call always returns Unit.
 */
package app.ui;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import kotlin.Unit;
import kotlin.jvm.functions.Function4;

public final class UrlClickAction implements Function4<Object, Object, Object, Object, Object> {
    public final ScreenHost host;
    public final String url;

    public UrlClickAction(ScreenHost screenHost, String url, LinkFormat linkFormat) {
        this.host = screenHost;
        this.url = url;
        this.format = linkFormat;
    }

    @Override // kotlin.jvm.functions.Function4
    public final Object invoke(Object obj, Object obj2, Object obj3, Object obj4) {
        ActionScope scope = (ActionScope) obj;
        View view = (View) obj2;
        ClickInfo clickInfo = (ClickInfo) obj3;
        Bundle eventData = (Bundle) obj4;
        if (!((AppSettingsHolder) host.settings).getStatus().active) {
            HostController controller = host.controller;
            IndexedAction action = new IndexedAction(12, controller);
            TaskLauncher.launch(controller.scope, action);
        } else if (url.length() > 0) {
            // The URL is encoded before it is placed into the template, so characters such as
            // spaces or "&" cannot break the resulting URI. The intent is started against the host
            // context and the clicked view.
            String format = String.format(this.format.urlTemplate, Uri.encode(url));
            IntentLauncher.launch(new Intent("android.intent.action.VIEW", Uri.parse(format)), host.context, view);
        }
        return Unit.INSTANCE;
    }

    public final LinkFormat format;
}
