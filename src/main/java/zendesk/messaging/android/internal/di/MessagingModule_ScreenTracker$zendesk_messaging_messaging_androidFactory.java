/*
 * Dagger factory that supplies the VisibleScreenTracker by calling the module's no-argument
 * provider method and rejecting a null result.
 */
package zendesk.messaging.android.internal.di;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import zendesk.messaging.android.internal.VisibleScreenTracker;

/**
 * Because ScopeMetadata names MessagingScope, the component keeps one tracker per scope instance;
 * this factory itself caches nothing and calls the module on each get.
 */
@ScopeMetadata("zendesk.messaging.android.internal.di.MessagingScope")
@QualifierMetadata
@DaggerGenerated
public final class MessagingModule_ScreenTracker$zendesk_messaging_messaging_androidFactory implements Factory<VisibleScreenTracker> {
  private final MessagingModule module;

  public MessagingModule_ScreenTracker$zendesk_messaging_messaging_androidFactory(
      MessagingModule module) {
    this.module = module;
  }

  @Override
  public VisibleScreenTracker get() {
    return screenTracker$zendesk_messaging_messaging_android(module);
  }

  public static MessagingModule_ScreenTracker$zendesk_messaging_messaging_androidFactory create(
      MessagingModule module) {
    return new MessagingModule_ScreenTracker$zendesk_messaging_messaging_androidFactory(module);
  }

  public static VisibleScreenTracker screenTracker$zendesk_messaging_messaging_android(
      MessagingModule module) {
    // A null from the module makes checkNotNullFromProvides throw instead of passing null to the
    // classes that inject the tracker.
    return Preconditions.checkNotNullFromProvides(module.screenTracker$zendesk_messaging_messaging_android());
  }
}
