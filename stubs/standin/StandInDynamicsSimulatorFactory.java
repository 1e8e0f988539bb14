// A plain stand-in for the dynamics simulator factory server, which can't be had here: each
// create() serves a new StandInDynamicsSimulator.
package standin;

import java.util.concurrent.CompletableFuture;

import jp.go.mivonex.hrp.simulator.DynamicsSimulator;
import jp.go.mivonex.hrp.simulator.DynamicsSimulatorFactoryPOA;

import org.omg.CORBA.ORB;

public class StandInDynamicsSimulatorFactory extends DynamicsSimulatorFactoryPOA {

    /**
     * Within a request, this ORB's _this hands back the reference of the request's own target
     * rather than the new servant's, so the new simulator is activated from another thread.
     */
    @Override
    public DynamicsSimulator create() {
        ORB orb = _orb();
        StandInDynamicsSimulator simulator = new StandInDynamicsSimulator();
        return CompletableFuture.supplyAsync(() -> simulator._this(orb)).join();
    }

    @Override
    public void shutdown() {
        Lifecycle.shutdown(this);
    }
}
