/*
 * Runs the generated stubs and the DynamicsSimulator skeleton end to end against the StandIn
 * servants. One factory reference is made before all tests, and each test creates its own
 * simulator or detector, so state stored by one test does not reach another. The shared POSITIONS,
 * NEAR and FAR fix the geometry from which the collision tests derive their expected numbers.
 */
package jp.go.mivonex.hrp.simulator;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.Properties;

import jp.go.mivonex.hrp.simulator.ControllerPackage.ControllerException;
import jp.go.mivonex.hrp.simulator.DynamicsSimulatorPackage.IntegrateMethod;
import jp.go.mivonex.hrp.simulator.DynamicsSimulatorPackage.LinkDataType;
import jp.go.mivonex.hrp.simulator.DynamicsSimulatorPackage.SensorOption;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.omg.CORBA.BAD_OPERATION;
import org.omg.CORBA.MARSHAL;
import org.omg.CORBA.OBJECT_NOT_EXIST;
import org.omg.CORBA.ORB;
import org.omg.CORBA.portable.ObjectImpl;
import org.omg.PortableServer.POA;
import org.omg.PortableServer.POAHelper;
import org.omg.PortableServer.Servant;

import standin.StandInCollisionDetector;
import standin.StandInController;
import standin.StandInDynamicsSimulatorFactory;

/** Calls cross IIOP from a client ORB to the stand-ins served on a second ORB. */
class RemoteCallsTest {

    /**
     * Shared by every test: the server ORB serves the servants, and the client ORB holds the
     * proxies.
     */
    private static ORB server;
    private static ORB client;
    private static POA poa;
    private static DynamicsSimulatorFactory factory;

    @BeforeAll
    static void startOrbs() throws Exception {
        Properties loopback = new Properties();
        loopback.setProperty("com.sun.corba.ee.ORBServerHost", "127.0.0.1");
        server = ORB.init(new String[0], loopback);
        poa = POAHelper.narrow(server.resolve_initial_references("RootPOA"));
        // The POA manager starts out holding requests, so it is activated before any servant is
        // reached.
        poa.the_POAManager().activate();
        client = ORB.init(new String[0], loopback);
        factory = DynamicsSimulatorFactoryHelper.narrow(reach(new StandInDynamicsSimulatorFactory()));
    }

    @AfterAll
    static void stopOrbs() {
        // The client is destroyed before the server it talks to.
        client.destroy();
        server.destroy();
    }

    private static org.omg.CORBA.Object reach(Servant servant) throws Exception {
        // Each reached servant is activated on the root POA, and the client gets a proxy from the
        // stringified reference.
        return client.string_to_object(server.object_to_string(poa.servant_to_reference(servant)));
    }

    /**
     * The links keep their given order, which matters because the servants find a link by its
     * index in this array.
     */
    private static BodyInfo body(String... links) {
        LinkInfo[] infos = new LinkInfo[links.length];
        for (int i = 0; i < links.length; i++) {
            infos[i] = new LinkInfo(links[i]);
        }
        return new BodyInfo("body", infos, new ExtraJointInfo[0]);
    }

    private static DynamicsSimulator simulatorWithRobot() {
        DynamicsSimulator simulator = factory.create();
        simulator.registerCharacter("robot", body("base", "arm"));
        return simulator;
    }

    /**
     * Each point becomes a LinkPosition with identity rotation. The points must follow the link
     * order of the registered body, because the detector reads linkPositions at the link's index.
     */
    private static CharacterPosition at(String character, double[]... points) {
        LinkPosition[] links = new LinkPosition[points.length];
        for (int i = 0; i < points.length; i++) {
            links[i] = new LinkPosition(points[i], new double[] {1, 0, 0, 0, 1, 0, 0, 0, 1});
        }
        return new CharacterPosition(character, links);
    }

    /** robot/base at the origin, robot/arm at z = 1 and box/lid at z = 1.05. */
    private static final CharacterPosition[] POSITIONS = {
        at("robot", new double[] {0, 0, 0}, new double[] {0, 0, 1}), at("box", new double[] {0, 0, 1.05})};
    /**
     * NEAR is arm at z = 1 against lid at z = 1.05, which is 0.05 apart and within 0.1. FAR is
     * base at the origin against lid, which is 1.05 apart.
     */
    private static final LinkPair NEAR = new LinkPair("robot", "arm", "box", "lid", 0.1);
    private static final LinkPair FAR = new LinkPair("robot", "base", "box", "lid", 0.1);

    /**
     * Registers both characters so every name in POSITIONS resolves, and adds no pairs.
     */
    private static CollisionDetector detector() throws Exception {
        CollisionDetector detector = CollisionDetectorHelper.narrow(reach(new StandInCollisionDetector()));
        detector.registerCharacter("robot", body("base", "arm"));
        detector.registerCharacter("box", body("lid"));
        return detector;
    }

    @Test
    void controllerCycleWritesMinusQAsTorque() throws Exception {
        DynamicsSimulator simulator = simulatorWithRobot();
        // The simulator splits these values over base and arm: base gets 0.3 and arm gets -0.2.
        simulator.setCharacterAllLinkData("robot", LinkDataType.JOINT_VALUE, new double[] {0.3, -0.2});
        Controller controller = ControllerHelper.narrow(reach(new StandInController()));
        controller.setModelName("robot");
        controller.setDynamicsSimulator(simulator);
        controller.initialize();
        // Without start, input, control and output do nothing and no torque is written.
        controller.start();
        controller.input();
        controller.control();
        controller.output();

        DblSequenceHolder torques = new DblSequenceHolder();
        simulator.getCharacterAllLinkData("robot", LinkDataType.JOINT_TORQUE, torques);
        // The torques are the joint values negated: 0.3 and -0.2 become -0.3 and 0.2.
        assertArrayEquals(new double[] {-0.3, 0.2}, torques.value);
    }

    @Test
    void initializeBeforeSetupRaisesControllerException() throws Exception {
        Controller controller = ControllerHelper.narrow(reach(new StandInController()));
        // The model-name check comes first, so its description is the one that crosses back as a
        // ControllerException.
        ControllerException e = assertThrows(ControllerException.class, controller::initialize);
        assertEquals("no model name is set", e.description);
    }

    @Test
    void definedPairsQueryFindsTheNearPairOnly() throws Exception {
        CollisionDetector detector = detector();
        detector.addCollisionPair(NEAR);
        detector.addCollisionPair(FAR);
        LinkPairSequenceHolder found = new LinkPairSequenceHolder();
        // With false, both pairs are checked, and only NEAR lies within its tolerance.
        assertTrue(detector.queryIntersectionForDefinedPairs(false, POSITIONS, found));
        assertEquals(1, found.value.length);
        assertEquals("arm", found.value[0].linkName1);
    }

    @Test
    void collisionQueriesReturnWhatTheirPairsImply() throws Exception {
        CollisionDetector detector = detector();
        // alsoNear joins the same links with tolerance 0.2, so it is near too. Passing true stops
        // after NEAR, so only one pair is found.
        LinkPair alsoNear = new LinkPair("robot", "arm", "box", "lid", 0.2);
        LinkPairSequenceHolder found = new LinkPairSequenceHolder();
        detector.queryIntersectionForGivenPairs(true, new LinkPair[] {NEAR, alsoNear}, POSITIONS, found);
        assertEquals(1, found.value.length);

        CollisionSequenceHolder contacts = new CollisionSequenceHolder();
        // FAR is skipped. For NEAR, the midpoint of z = 1 and z = 1.05 is 1.025, the normal (0, 0,
        // 0.05)/0.05 is (0, 0, 1), and the depth is 0.1 - 0.05 = 0.05.
        assertTrue(detector.queryContactDeterminationForGivenPairs(new LinkPair[] {FAR, NEAR}, POSITIONS, contacts));
        CollisionPoint point = contacts.value[0].points[0];
        assertArrayEquals(new double[] {0, 0, 1.025}, point.position, 1e-9);
        assertArrayEquals(new double[] {0, 0, 1}, point.normal, 1e-9);
        assertEquals(0.05, point.idepth, 1e-9);

        DistanceSequenceHolder distances = new DistanceSequenceHolder();
        // The distances follow the given order, 0.05 for NEAR and 1.05 for FAR. FAR's point0 is
        // robot/base at the origin.
        detector.queryDistanceForGivenPairs(new LinkPair[] {NEAR, FAR}, POSITIONS, distances);
        assertEquals(0.05, distances.value[0].minD, 1e-9);
        assertEquals(1.05, distances.value[1].minD, 1e-9);
        assertArrayEquals(new double[] {0, 0, 0}, distances.value[1].point0);
    }

    @Test
    void createdSimulatorIsServedThroughTheSkeleton() {
        DynamicsSimulator simulator = simulatorWithRobot();
        // The single value goes to arm alone and comes back unchanged through the skeleton.
        simulator.setCharacterLinkData("robot", "arm", LinkDataType.JOINT_VELOCITY, new double[] {0.5});
        DblSequenceHolder velocity = new DblSequenceHolder();
        simulator.getCharacterLinkData("robot", "arm", LinkDataType.JOINT_VELOCITY, velocity);
        assertArrayEquals(new double[] {0.5}, velocity.value);

        simulator.setGVector(new double[] {0, 0, -1.6});
        DblSequence3Holder gravity = new DblSequence3Holder();
        simulator.getGVector(gravity);
        assertArrayEquals(new double[] {0, 0, -1.6}, gravity.value);

        // initSimulation resets the clock, and two steps of 0.01 give 0.02. The small tolerance
        // absorbs the floating-point sum.
        simulator.init(0.01, IntegrateMethod.RUNGE_KUTTA, SensorOption.DISABLE_SENSOR);
        simulator.initSimulation();
        simulator.stepSimulation();
        simulator.stepSimulation();
        WorldStateHolder world = new WorldStateHolder();
        simulator.getWorldState(world);
        assertEquals(0.02, world.value.time, 1e-12);
    }

    @Test
    void skeletonRefusesBadCalls() {
        DynamicsSimulator simulator = simulatorWithRobot();
        // The gravity vector is a three-element sequence, so four elements are refused with
        // MARSHAL.
        assertThrows(MARSHAL.class, () -> simulator.setGVector(new double[4]));

        // A raw request naming an operation the skeleton does not know must come back as
        // BAD_OPERATION.
        ObjectImpl stub = (ObjectImpl) simulator;
        assertThrows(BAD_OPERATION.class, () -> stub._invoke(stub._request("noSuchOperation", true)));

        // destroy deactivates the simulator's object, so any later call on it fails with
        // OBJECT_NOT_EXIST.
        simulator.destroy();
        assertThrows(OBJECT_NOT_EXIST.class, simulator::initSimulation);
    }
}
