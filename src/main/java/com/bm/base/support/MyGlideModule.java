package com.bm.base.support;

import p0.a_2;

/**
 * Declares no members, so all behaviour is inherited from a_2.
 */
public class MyGlideModule extends a_2 {
}
