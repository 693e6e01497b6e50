/*
 * Declares a memberless subclass whose behavior comes entirely from BaseFactory.
 */
package com.ixrotra.core.mp;

import com.ixrotra.core.mp.factory.BaseFactory;

/**
 * Marked final, so no class can extend it further.
 */
public final class WxyBaseUtils extends BaseFactory {

}
