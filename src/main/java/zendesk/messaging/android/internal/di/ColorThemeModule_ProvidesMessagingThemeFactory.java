/*
 * Dagger factory that builds a MessagingTheme by pulling a context, messaging settings, and dark
 * and light user colors from their providers and passing them to the module's provider method. The
 * constructor and create only store the module and providers, and nothing is resolved until get
 * runs. Each get asks every provider again and calls the module again, because this factory caches
 * nothing.
 */
package zendesk.messaging.android.internal.di;

import android.content.Context;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import zendesk.android.messaging.model.MessagingSettings;
import zendesk.android.messaging.model.UserColors;
import zendesk.messaging.android.internal.model.MessagingTheme;

/**
 * The empty ScopeMetadata marks the binding as unscoped, so no single theme is shared;
 * QualifierMetadata records that javax.inject.Named qualifiers appear on its inputs.
 */
@ScopeMetadata
@QualifierMetadata("javax.inject.Named")
@DaggerGenerated
public final class ColorThemeModule_ProvidesMessagingThemeFactory implements Factory<MessagingTheme> {
  private final ColorThemeModule module;

  private final Provider<Context> contextProvider;

  private final Provider<MessagingSettings> messagingSettingsProvider;

  /**
   * Dark and light colors share the UserColors type, so their order in the constructor, create and
   * get must match the module method's parameters; swapping them still compiles but mixes the two
   * palettes.
   */
  private final Provider<UserColors> userDarkColorsProvider;

  private final Provider<UserColors> userLightColorsProvider;

  public ColorThemeModule_ProvidesMessagingThemeFactory(ColorThemeModule module,
      Provider<Context> contextProvider,
      Provider<MessagingSettings> messagingSettingsProvider,
      Provider<UserColors> userDarkColorsProvider,
      Provider<UserColors> userLightColorsProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.messagingSettingsProvider = messagingSettingsProvider;
    this.userDarkColorsProvider = userDarkColorsProvider;
    this.userLightColorsProvider = userLightColorsProvider;
  }

  @Override
  public MessagingTheme get() {
    return providesMessagingTheme(module, contextProvider.get(), messagingSettingsProvider.get(), userDarkColorsProvider.get(), userLightColorsProvider.get());
  }

  public static ColorThemeModule_ProvidesMessagingThemeFactory create(ColorThemeModule module,
      Provider<Context> contextProvider,
      Provider<MessagingSettings> messagingSettingsProvider,
      Provider<UserColors> userDarkColorsProvider,
      Provider<UserColors> userLightColorsProvider) {
    return new ColorThemeModule_ProvidesMessagingThemeFactory(module, contextProvider, messagingSettingsProvider, userDarkColorsProvider, userLightColorsProvider);
  }

  public static MessagingTheme providesMessagingTheme(ColorThemeModule module, Context context,
      MessagingSettings messagingSettings, UserColors userDarkColors, UserColors userLightColors) {
    // checkNotNullFromProvides throws if the module returns null, so a null theme fails here
    // rather than at the injection site.
    return Preconditions.checkNotNullFromProvides(module.providesMessagingTheme(context, messagingSettings, userDarkColors, userLightColors));
  }
}
