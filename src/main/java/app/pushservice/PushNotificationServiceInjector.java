/*
 * Hands a TagPushRepository to a PushNotificationService by assigning it directly to the service's
 * pushTagRepository field.
 */
package app.pushservice;

import com.pritefen.notifications.PushNotificationService;
import tagpush.TagPushRepository;

public final class PushNotificationServiceInjector {

    public static void injectPushTagRepository(PushNotificationService instance, TagPushRepository value) {
        instance.pushTagRepository = value;
    }
}
