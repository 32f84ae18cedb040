/*
 * Abstract service-level component whose implementation injects PushNotificationService. The
 * service passes itself to injectPushService to receive its fields.
 */
package app.injection;

import com.pritefen.notifications.PushNotificationService;

import dagger.hilt.android.components.ServiceComponent;

/**
 * The service component: injects the push service.
 */
public abstract class PushServiceComponent implements dagger.hilt.internal.GeneratedComponent, ServiceComponent {

    public abstract void injectPushService(PushNotificationService service);
}
