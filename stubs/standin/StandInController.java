// A plain stand-in for the robot controller server, which can't be had here. Its control law is
// u = -q, read from and written to the dynamics simulator it is given.
package standin;

import jp.go.mivonex.hrp.simulator.ControllerPOA;
import jp.go.mivonex.hrp.simulator.DynamicsSimulator;
import jp.go.mivonex.hrp.simulator.SensorState;
import jp.go.mivonex.hrp.simulator.SensorStateHolder;
import jp.go.mivonex.hrp.simulator.ViewSimulator;
import jp.go.mivonex.hrp.simulator.ControllerPackage.ControllerException;
import jp.go.mivonex.hrp.simulator.DynamicsSimulatorPackage.LinkDataType;

public class StandInController extends ControllerPOA {

    private DynamicsSimulator dynamicsSimulator;
    private ViewSimulator viewSimulator;
    private String modelName;
    private double timeStep;
    private boolean running;
    private SensorState state;
    private double[] u;

    @Override
    public void setDynamicsSimulator(DynamicsSimulator dynamicsSimulator) {
        this.dynamicsSimulator = dynamicsSimulator;
    }

    @Override
    public void setModelName(String name) {
        modelName = name;
    }

    @Override
    public void setViewSimulator(ViewSimulator viewSimulator) {
        this.viewSimulator = viewSimulator;
    }

    /**
     * The time step is kept but never read; control() gives the same u = -q at any step.
     */
    @Override
    public void setTimeStep(double timeStep) {
        this.timeStep = timeStep;
    }

    @Override
    public void initialize() throws ControllerException {
        if (modelName == null) {
            throw new ControllerException("no model name is set");
        }
        if (dynamicsSimulator == null) {
            throw new ControllerException("no dynamics simulator is set");
        }
    }

    @Override
    public void start() {
        running = true;
    }

    @Override
    public void stop() {
        running = false;
    }

    @Override
    public void input() {
        if (running) {
            SensorStateHolder holder = new SensorStateHolder();
            dynamicsSimulator.getCharacterSensorState(modelName, holder);
            state = holder.value;
        }
    }

    @Override
    public void control() {
        if (running) {
            u = new double[state.q.length];
            for (int i = 0; i < u.length; i++) {
                u[i] = -state.q[i];
            }
        }
    }

    @Override
    public void output() {
        if (running) {
            dynamicsSimulator.setCharacterAllLinkData(modelName, LinkDataType.JOINT_TORQUE, u);
        }
    }

    @Override
    public void destroy() {
        Lifecycle.deactivate(this);
    }

    @Override
    public void shutdown() {
        Lifecycle.shutdown(this);
    }
}
