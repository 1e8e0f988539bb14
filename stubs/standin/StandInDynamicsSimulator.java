// A plain stand-in for the dynamics simulator server, which can't be had here. It keeps what it is
// given and answers from it, served through the library's DynamicsSimulatorPOA; it integrates no
// dynamics and solves no kinematics.
package standin;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.BiFunction;

import jp.go.mivonex.hrp.simulator.BodyInfo;
import jp.go.mivonex.hrp.simulator.CharacterPosition;
import jp.go.mivonex.hrp.simulator.Collision;
import jp.go.mivonex.hrp.simulator.CollisionPoint;
import jp.go.mivonex.hrp.simulator.DblSequence3Holder;
import jp.go.mivonex.hrp.simulator.DblSequence6Holder;
import jp.go.mivonex.hrp.simulator.DblSequenceHolder;
import jp.go.mivonex.hrp.simulator.Distance;
import jp.go.mivonex.hrp.simulator.DynamicsSimulatorPOA;
import jp.go.mivonex.hrp.simulator.ExtraJointInfo;
import jp.go.mivonex.hrp.simulator.ExtraJointType;
import jp.go.mivonex.hrp.simulator.LinkPair;
import jp.go.mivonex.hrp.simulator.LinkPairSequenceHolder;
import jp.go.mivonex.hrp.simulator.LinkPosition;
import jp.go.mivonex.hrp.simulator.SensorState;
import jp.go.mivonex.hrp.simulator.SensorStateHolder;
import jp.go.mivonex.hrp.simulator.WorldState;
import jp.go.mivonex.hrp.simulator.WorldStateHolder;
import jp.go.mivonex.hrp.simulator.DynamicsSimulatorPackage.IntegrateMethod;
import jp.go.mivonex.hrp.simulator.DynamicsSimulatorPackage.JointDriveMode;
import jp.go.mivonex.hrp.simulator.DynamicsSimulatorPackage.LinkDataType;
import jp.go.mivonex.hrp.simulator.DynamicsSimulatorPackage.SensorOption;

import org.omg.CORBA.BAD_PARAM;

public class StandInDynamicsSimulator extends DynamicsSimulatorPOA {

    private double timeStep;
    private double time;
    private double[] gravity = {0, 0, -9.8};
    private final Map<String, BodyInfo> bodies = new LinkedHashMap<>();
    /** Link data by character, link and LinkDataType. */
    private final Map<List<Object>, double[]> linkData = new HashMap<>();
    private final Map<String, JointDriveMode> jointModes = new HashMap<>();
    private final List<LinkPair> pairs = new ArrayList<>();
    private final Map<String, ExtraJointInfo> extraJoints = new HashMap<>();
    /** A link's position: the first three of its ABS_TRANSFORM values. */
    private final BiFunction<String, String, double[]> position =
            (character, link) -> transform(character, link).p;

    @Override
    public void registerCharacter(String name, BodyInfo info) {
        bodies.put(name, info);
    }

    /**
     * Only the time step is kept; integrateOpt and sensorOpt are ignored.
     */
    @Override
    public void init(double timeStep, IntegrateMethod integrateOpt, SensorOption sensorOpt) {
        this.timeStep = timeStep;
    }

    @Override
    public void initSimulation() {
        time = 0;
    }

    /**
     * Only the clock moves, by the time step; every stored link value stays as it was set.
     */
    @Override
    public void stepSimulation() {
        time += timeStep;
    }

    /**
     * Friction, K, C and restitution are dropped; cullingThresh becomes the pair's tolerance, so
     * the pair counts as colliding whenever its two link positions lie within that distance.
     */
    @Override
    public void registerCollisionCheckPair(String charName1, String linkName1, String charName2,
            String linkName2, double staticFriction, double slipFriction, double[] K, double[] C,
            double cullingThresh, double restitution) {
        pairs.add(new LinkPair(charName1, linkName1, charName2, linkName2, cullingThresh));
    }

    @Override
    public void registerIntersectionCheckPair(String charName1, String linkName1, String charName2,
            String linkName2, double tolerance) {
        pairs.add(new LinkPair(charName1, linkName1, charName2, linkName2, tolerance));
    }

    @Override
    public void registerExtraJoint(String charName1, String linkName1, String charName2, String linkName2,
            double[] link1LocalPos, double[] link2LocalPos, ExtraJointType jointType, double[] jointAxis,
            String extraJointName) {
        extraJoints.put(extraJointName, new ExtraJointInfo(extraJointName, jointType, jointAxis,
                new String[] {linkName1, linkName2}, new double[][] {link1LocalPos, link2LocalPos}));
    }

    /**
     * After checking the character and the joint name, the force is always six zeros.
     */
    @Override
    public void getExtraJointConstraintForce(String characterName, String extraJointName,
            DblSequence6Holder contactForce) {
        body(characterName);
        if (!extraJoints.containsKey(extraJointName)) {
            throw new BAD_PARAM("no extra joint " + extraJointName);
        }
        contactForce.value = new double[6];
    }

    /** A sensor is named after its link and reads that link's EXTERNAL_FORCE. */
    @Override
    public void getCharacterSensorValues(String characterName, String sensorName, DblSequenceHolder values) {
        values.value = linkData(characterName, sensorName, LinkDataType.EXTERNAL_FORCE);
    }

    @Override
    public void setCharacterLinkData(String characterName, String linkName, LinkDataType type,
            double[] linkData) {
        this.linkData.put(key(characterName, linkName, type), linkData);
    }

    @Override
    public void getCharacterLinkData(String characterName, String linkName, LinkDataType type,
            DblSequenceHolder linkData) {
        linkData.value = linkData(characterName, linkName, type);
    }

    /** All links' values in BodyInfo order. */
    @Override
    public void getCharacterAllLinkData(String characterName, LinkDataType type, DblSequenceHolder allData) {
        allData.value = Arrays.stream(body(characterName).links)
                .flatMapToDouble(link -> Arrays.stream(linkData(characterName, link.name, type)))
                .toArray();
    }

    /** Gives the body's links, in BodyInfo order, equal shares of the values. */
    @Override
    public void setCharacterAllLinkData(String characterName, LinkDataType type, double[] allData) {
        var links = body(characterName).links;
        int share = links.length == 0 ? 0 : allData.length / links.length;
        for (int i = 0; i < links.length; i++) {
            linkData.put(key(characterName, links[i].name, type),
                    Arrays.copyOfRange(allData, i * share, (i + 1) * share));
        }
    }

    @Override
    public void setGVector(double[] gVector) {
        gravity = gVector;
    }

    @Override
    public void getGVector(DblSequence3Holder gVector) {
        gVector.value = gravity;
    }

    @Override
    public void setCharacterAllJointModes(String characterName, JointDriveMode jointMode) {
        body(characterName);
        jointModes.put(characterName, jointMode);
    }

    /** No solver: stores the target's p and R as the target link's ABS_TRANSFORM. */
    @Override
    public boolean calcCharacterInverseKinematics(String characterName, String baseLink, String targetLink,
            LinkPosition target) {
        if (linkIndex(characterName, targetLink) < 0) {
            return false;
        }
        double[] transform = Arrays.copyOf(target.p, 12);
        System.arraycopy(target.R, 0, transform, 3, 9);
        linkData.put(key(characterName, targetLink, LinkDataType.ABS_TRANSFORM), transform);
        return true;
    }

    /**
     * Empty here: no link's ABS_TRANSFORM is derived from joint values.
     */
    @Override
    public void calcCharacterForwardKinematics(String characterName) {
    }

    @Override
    public void calcWorldForwardKinematics() {
    }

    @Override
    public boolean checkCollision(boolean checkAll) {
        return checkIntersection(checkAll).length > 0;
    }

    @Override
    public LinkPair[] checkIntersection(boolean checkAll) {
        return StandInCollisionDetector.near(pairs.toArray(new LinkPair[0]), position, !checkAll);
    }

    @Override
    public Distance[] checkDistance() {
        Distance[] distances = new Distance[pairs.size()];
        for (int i = 0; i < distances.length; i++) {
            distances[i] = StandInCollisionDetector.distance(pairs.get(i), position);
        }
        return distances;
    }

    @Override
    public void getWorldState(WorldStateHolder state) {
        List<CharacterPosition> positions = new ArrayList<>();
        for (Map.Entry<String, BodyInfo> entry : bodies.entrySet()) {
            String character = entry.getKey();
            BodyInfo body = entry.getValue();
            LinkPosition[] links = new LinkPosition[body.links.length];
            for (int i = 0; i < links.length; i++) {
                links[i] = transform(character, body.links[i].name);
            }
            positions.add(new CharacterPosition(character, links));
        }
        LinkPair[] intersecting = checkIntersection(true);
        Collision[] collisions = new Collision[intersecting.length];
        for (int i = 0; i < collisions.length; i++) {
            collisions[i] = new Collision(intersecting[i], new CollisionPoint[0]);
        }
        state.value = new WorldState(time, positions.toArray(new CharacterPosition[0]), collisions);
    }

    @Override
    public void getCharacterSensorState(String characterName, SensorStateHolder state) {
        DblSequenceHolder q = new DblSequenceHolder();
        DblSequenceHolder dq = new DblSequenceHolder();
        DblSequenceHolder u = new DblSequenceHolder();
        getCharacterAllLinkData(characterName, LinkDataType.JOINT_VALUE, q);
        getCharacterAllLinkData(characterName, LinkDataType.JOINT_VELOCITY, dq);
        getCharacterAllLinkData(characterName, LinkDataType.JOINT_TORQUE, u);
        state.value = new SensorState(q.value, dq.value, u.value);
    }

    @Override
    public boolean getCharacterCollidingPairs(String characterName, LinkPairSequenceHolder collisions) {
        body(characterName);
        collisions.value = Arrays.stream(checkIntersection(true))
                .filter(p -> p.charName1.equals(characterName) || p.charName2.equals(characterName))
                .toArray(LinkPair[]::new);
        return collisions.value.length > 0;
    }

    /**
     * After both links are checked, the result is always all zeros, six values per link of the
     * character.
     */
    @Override
    public void calcCharacterJacobian(String characterName, String baseLink, String targetLink,
            DblSequenceHolder jacobian) {
        requireLink(characterName, baseLink);
        requireLink(characterName, targetLink);
        jacobian.value = new double[6 * body(characterName).links.length];
    }

    @Override
    public void destroy() {
        Lifecycle.deactivate(this);
    }

    private BodyInfo body(String characterName) {
        BodyInfo body = bodies.get(characterName);
        if (body == null) {
            throw new BAD_PARAM("no character " + characterName);
        }
        return body;
    }

    /** The link's index in its BodyInfo, or -1; an unknown character is refused. */
    private int linkIndex(String characterName, String linkName) {
        return StandInCollisionDetector.linkIndex(body(characterName), linkName);
    }

    private void requireLink(String characterName, String linkName) {
        if (linkIndex(characterName, linkName) < 0) {
            throw new BAD_PARAM("no link " + linkName + " in " + characterName);
        }
    }

    private List<Object> key(String characterName, String linkName, LinkDataType type) {
        requireLink(characterName, linkName);
        return List.of(characterName, linkName, type.value());
    }

    /** One link's values; empty when never set. */
    private double[] linkData(String characterName, String linkName, LinkDataType type) {
        return linkData.getOrDefault(key(characterName, linkName, type), new double[0]);
    }

    /** A link's position and rotation from its ABS_TRANSFORM: zeros and identity when unset. */
    private LinkPosition transform(String characterName, String linkName) {
        double[] values = linkData(characterName, linkName, LinkDataType.ABS_TRANSFORM);
        double[] p = Arrays.copyOf(values, 3);
        double[] r = values.length >= 12 ? Arrays.copyOfRange(values, 3, 12)
                : new double[] {1, 0, 0, 0, 1, 0, 0, 0, 1};
        return new LinkPosition(p, r);
    }
}
