package com.bm.base.support;

import com.bumptech.glide.annotation.GlideModule;
import com.bumptech.glide.module.AppGlideModule;

/**
 * Declares no members, so all behaviour is inherited from AppGlideModule.
 */
@GlideModule
public class MyGlideModule extends AppGlideModule {
}
