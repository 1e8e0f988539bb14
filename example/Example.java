// Drives every stub and the skeleton against the stand-in servers: they are served on one ORB and
// called from a second one through their stringified references, so each call crosses IIOP.

import java.util.Arrays;
import java.util.Properties;

import jp.go.mivonex.hrp.simulator.BodyInfo;
import jp.go.mivonex.hrp.simulator.CollisionDetector;
import jp.go.mivonex.hrp.simulator.CollisionDetectorHelper;
import jp.go.mivonex.hrp.simulator.Controller;
import jp.go.mivonex.hrp.simulator.ControllerHelper;
import jp.go.mivonex.hrp.simulator.DblSequenceHolder;
import jp.go.mivonex.hrp.simulator.DistanceSequenceHolder;
import jp.go.mivonex.hrp.simulator.DynamicsSimulator;
import jp.go.mivonex.hrp.simulator.DynamicsSimulatorFactory;
import jp.go.mivonex.hrp.simulator.DynamicsSimulatorFactoryHelper;
import jp.go.mivonex.hrp.simulator.ExtraJointInfo;
import jp.go.mivonex.hrp.simulator.LinkInfo;
import jp.go.mivonex.hrp.simulator.LinkPair;
import jp.go.mivonex.hrp.simulator.LinkPairSequenceHolder;
import jp.go.mivonex.hrp.simulator.ViewSimulatorHelper;
import jp.go.mivonex.hrp.simulator.WorldStateHolder;
import jp.go.mivonex.hrp.simulator.DynamicsSimulatorPackage.IntegrateMethod;
import jp.go.mivonex.hrp.simulator.DynamicsSimulatorPackage.LinkDataType;
import jp.go.mivonex.hrp.simulator.DynamicsSimulatorPackage.SensorOption;

import org.omg.CORBA.ORB;
import org.omg.PortableServer.POA;
import org.omg.PortableServer.POAHelper;
import org.omg.PortableServer.Servant;

import standin.StandInCollisionDetector;
import standin.StandInController;
import standin.StandInDynamicsSimulatorFactory;
import standin.StandInViewSimulator;

public class Example {

    /**
     * main runs one pass of the whole setup. It registers a two-link robot, runs one controller
     * cycle and one simulation step, then prints torques, world time and collision results from
     * the positions that cycle leaves.
     */
    public static void main(String[] args) throws Exception {
        Properties loopback = new Properties();
        loopback.setProperty("com.sun.corba.ee.ORBServerHost", "127.0.0.1");
        ORB server = ORB.init(new String[0], loopback);
        POA poa = POAHelper.narrow(server.resolve_initial_references("RootPOA"));
        // The root POA's manager starts out holding requests, and activating it lets the servants
        // reached below answer.
        poa.the_POAManager().activate();
        // run() blocks until the ORB shuts down, so it gets its own thread, and the join near the
        // end waits for it.
        Thread serving = new Thread(server::run);
        serving.start();
        ORB client = ORB.init(new String[0], loopback);

        DynamicsSimulatorFactory factory = DynamicsSimulatorFactoryHelper.narrow(
                reach(client, server, poa, new StandInDynamicsSimulatorFactory()));
        Controller controller = ControllerHelper.narrow(reach(client, server, poa, new StandInController()));
        CollisionDetector detector = CollisionDetectorHelper.narrow(
                reach(client, server, poa, new StandInCollisionDetector()));

        DynamicsSimulator simulator = factory.create();
        // The same BodyInfo goes to the simulator and the detector because each resolves a link
        // name to its index in links: base is link 0 and arm is link 1.
        BodyInfo robot = new BodyInfo("robot",
                new LinkInfo[] {new LinkInfo("base"), new LinkInfo("arm")}, new ExtraJointInfo[0]);
        simulator.registerCharacter("robot", robot);
        detector.registerCharacter("robot", robot);
        // init sets the step to 0.005 and initSimulation resets the clock to 0, so after one step
        // the printed world time is 0.005.
        simulator.init(0.005, IntegrateMethod.EULER, SensorOption.ENABLE_SENSOR);
        simulator.initSimulation();
        // The two values are shared equally over the two links in BodyInfo order: base gets 0.3
        // and arm gets -0.2.
        simulator.setCharacterAllLinkData("robot", LinkDataType.JOINT_VALUE, new double[] {0.3, -0.2});
        // Only arm's position is given here. With fewer than twelve values its rotation reads back
        // as identity, and base, never set, sits at the origin.
        simulator.setCharacterLinkData("robot", "arm", LinkDataType.ABS_TRANSFORM, new double[] {0, 0, 0.05});

        // initialize raises ControllerException unless a model name and a dynamics simulator are
        // already set, so these calls come first.
        controller.setModelName("robot");
        controller.setDynamicsSimulator(simulator);
        controller.setViewSimulator(ViewSimulatorHelper.narrow(
                reach(client, server, poa, new StandInViewSimulator())));
        controller.setTimeStep(0.005);
        controller.initialize();
        // start must come first because input, control and output do nothing while not running.
        // control uses the state that input fetched, and output writes u = -q back, so the torques
        // print as [-0.3, 0.2].
        controller.start();
        controller.input();
        controller.control();
        controller.output();
        simulator.stepSimulation();

        DblSequenceHolder torques = new DblSequenceHolder();
        simulator.getCharacterAllLinkData("robot", LinkDataType.JOINT_TORQUE, torques);
        System.out.println("torques: " + Arrays.toString(torques.value));
        WorldStateHolder world = new WorldStateHolder();
        simulator.getWorldState(world);
        System.out.println("world time: " + world.value.time);

        // base at the origin and arm at z = 0.05 lie 0.05 apart, which is within the 0.1
        // tolerance, so this pair is printed as colliding.
        detector.addCollisionPair(new LinkPair("robot", "base", "robot", "arm", 0.1));
        LinkPairSequenceHolder colliding = new LinkPairSequenceHolder();
        // false checks every defined pair instead of stopping at the first, using the positions
        // getWorldState just reported.
        detector.queryIntersectionForDefinedPairs(false, world.value.characterPositions, colliding);
        for (LinkPair pair : colliding.value) {
            System.out.println("colliding pair: " + pair.charName1 + "/" + pair.linkName1 + " - "
                    + pair.charName2 + "/" + pair.linkName2);
        }
        DistanceSequenceHolder distances = new DistanceSequenceHolder();
        detector.queryDistanceForDefinedPairs(world.value.characterPositions, distances);
        // Index 0 is the single pair added above, so this prints 0.05.
        System.out.println("distance: " + distances.value[0].minD);

        // One ORB serves every stand-in, so one shutdown ends them all.
        factory.shutdown();
        // join returns once run() has returned after the shutdown, and only then are both ORBs
        // destroyed.
        serving.join();
        server.destroy();
        client.destroy();
    }

    /** The servant's reference, as the client ORB reads it from its stringified form. */
    private static org.omg.CORBA.Object reach(ORB client, ORB server, POA poa, Servant servant)
            throws Exception {
        // The client ORB builds its own proxy from the string. servant_to_reference activates the
        // servant on the root POA if it is not yet active.
        return client.string_to_object(server.object_to_string(poa.servant_to_reference(servant)));
    }
}
