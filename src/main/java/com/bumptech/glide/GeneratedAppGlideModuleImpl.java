/*
 * Every Glide app-module callback goes to the app's own GlideModule: options, component
 * registration and the manifest-parsing switch all come from that one instance. The set of
 * excluded module classes is always empty, so no other module is left out.
 */
package com.bumptech.glide;

import android.content.Context;
import androidx.annotation.NonNull;
import java.util.Collections;
import java.util.Set;

/**
 * What Glide's annotation processor would generate for the app's GlideModule (no processor runs
 * here): Glide looks this class up by its name and applies the app's module through it.
 */
final class GeneratedAppGlideModuleImpl extends GeneratedAppGlideModule {
  /**
   * Built once with this object; every override below calls this same instance, and the
   * constructor's context is not used.
   */
  private final eu.gardelio.schippersorderapp.other.GlideModule appGlideModule = new eu.gardelio.schippersorderapp.other.GlideModule();

  public GeneratedAppGlideModuleImpl(Context context) {
  }

  @Override
  public void applyOptions(@NonNull Context context, @NonNull GlideBuilder builder) {
    appGlideModule.applyOptions(context, builder);
  }

  @Override
  public void registerComponents(@NonNull Context context, @NonNull Glide glide, @NonNull Registry registry) {
    appGlideModule.registerComponents(context, glide, registry);
  }

  @Override
  public boolean isManifestParsingEnabled() {
    return appGlideModule.isManifestParsingEnabled();
  }

  @NonNull
  @Override
  public Set<Class<?>> getExcludedModuleClasses() {
    return Collections.emptySet();
  }
}
