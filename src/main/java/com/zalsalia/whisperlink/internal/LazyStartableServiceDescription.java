package com.zalsalia.whisperlink.internal;

import com.zalsalia.whisperlink.service.Description;

/**
 * A {@link LazyStartable}, for which the client should know its
 * {@link Description} to track its state and map it to a {@link LazyStartable}
 * implementation.
 */
public interface LazyStartableServiceDescription extends LazyStartable {
    /**
     * @return {@link Description} of the {@link LazyStartable}.
     */
    Description getDescription();
}
