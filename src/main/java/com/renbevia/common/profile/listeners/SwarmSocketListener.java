package com.renbevia.common.profile.listeners;

/**
 * Answer to a request that changes something on the swarm server.
 */
public interface SwarmSocketListener {
    /**
     * Called on the socket thread. swarmSuccess gets no data from the answer.
     */
    void swarmSuccess();

    void swarmBackendError(String message);
}
