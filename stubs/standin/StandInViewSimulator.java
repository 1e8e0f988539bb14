// A plain stand-in for the view simulator server, which can't be had here; it has no operations.
package standin;

import jp.go.mivonex.hrp.simulator.ViewSimulatorPOA;

public class StandInViewSimulator extends ViewSimulatorPOA {
}
