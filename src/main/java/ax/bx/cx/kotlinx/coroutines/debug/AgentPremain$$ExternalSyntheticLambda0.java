/*
 * Acts as a sun.misc signal handler that forwards each received signal to
 * AgentPremain.dumpCoroutines.
 */
package ax.bx.cx.kotlinx.coroutines.debug;

import sun.misc.Signal;
import sun.misc.SignalHandler;

public final class AgentPremain$$ExternalSyntheticLambda0 implements SignalHandler {
    public AgentPremain$$ExternalSyntheticLambda0() {
    }

    @Override // sun.misc.SignalHandler
    public final void handle(Signal signal) {
        AgentPremain.dumpCoroutines(signal);
    }
}
