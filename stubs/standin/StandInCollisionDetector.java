// A plain stand-in for the collision detector server, which can't be had here. It treats every
// link as a point at its position and the floor z = 0 as the only surface for rays; no shapes.
package standin;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.BiFunction;

import jp.go.mivonex.hrp.simulator.BodyInfo;
import jp.go.mivonex.hrp.simulator.CharacterPosition;
import jp.go.mivonex.hrp.simulator.Collision;
import jp.go.mivonex.hrp.simulator.CollisionDetectorPOA;
import jp.go.mivonex.hrp.simulator.CollisionPoint;
import jp.go.mivonex.hrp.simulator.CollisionSequenceHolder;
import jp.go.mivonex.hrp.simulator.Distance;
import jp.go.mivonex.hrp.simulator.DistanceSequenceHolder;
import jp.go.mivonex.hrp.simulator.LinkPair;
import jp.go.mivonex.hrp.simulator.LinkPairSequenceHolder;

import org.omg.CORBA.BAD_PARAM;

public class StandInCollisionDetector extends CollisionDetectorPOA {

    private final Map<String, BodyInfo> bodies = new HashMap<>();
    private final List<LinkPair> pairs = new ArrayList<>();

    @Override
    public void registerCharacter(String name, BodyInfo info) {
        bodies.put(name, info);
    }

    @Override
    public void addCollisionPair(LinkPair pair) {
        pairs.add(pair);
    }

    @Override
    public boolean queryIntersectionForDefinedPairs(boolean isFirstContactStopMode,
            CharacterPosition[] position, LinkPairSequenceHolder output) {
        return queryIntersectionForGivenPairs(isFirstContactStopMode, definedPairs(), position, output);
    }

    @Override
    public boolean queryIntersectionForGivenPairs(boolean isFirstContactStopMode, LinkPair[] pairs,
            CharacterPosition[] position, LinkPairSequenceHolder output) {
        output.value = near(pairs, positionsIn(position), isFirstContactStopMode);
        return output.value.length > 0;
    }

    @Override
    public boolean queryContactDeterminationForDefinedPairs(CharacterPosition[] position,
            CollisionSequenceHolder collision) {
        return queryContactDeterminationForGivenPairs(definedPairs(), position, collision);
    }

    /** One contact point a near pair: the midpoint, the unit normal from link 1 to link 2 and the depth. */
    @Override
    public boolean queryContactDeterminationForGivenPairs(LinkPair[] pairs, CharacterPosition[] position,
            CollisionSequenceHolder collision) {
        BiFunction<String, String, double[]> at = positionsIn(position);
        List<Collision> found = new ArrayList<>();
        for (LinkPair pair : near(pairs, at, false)) {
            Distance d = distance(pair, at);
            double[] middle = new double[3];
            double[] normal = new double[3];
            for (int i = 0; i < 3; i++) {
                middle[i] = (d.point0[i] + d.point1[i]) / 2;
                normal[i] = d.minD == 0 ? 0 : (d.point1[i] - d.point0[i]) / d.minD;
            }
            CollisionPoint point = new CollisionPoint(middle, normal, pair.tolerance - d.minD);
            found.add(new Collision(pair, new CollisionPoint[] {point}));
        }
        collision.value = found.toArray(new Collision[0]);
        return collision.value.length > 0;
    }

    @Override
    public void queryDistanceForDefinedPairs(CharacterPosition[] position, DistanceSequenceHolder distance) {
        queryDistanceForGivenPairs(definedPairs(), position, distance);
    }

    @Override
    public void queryDistanceForGivenPairs(LinkPair[] pairs, CharacterPosition[] position,
            DistanceSequenceHolder distance) {
        BiFunction<String, String, double[]> at = positionsIn(position);
        distance.value = new Distance[pairs.length];
        for (int i = 0; i < pairs.length; i++) {
            distance.value[i] = distance(pairs[i], at);
        }
    }

    /** The distance along the direction to the floor z = 0, or -1 when the ray misses it. */
    @Override
    public double queryDistanceWithRay(double[] point, double[] direction) {
        double t = -point[2] / direction[2];
        return t >= 0 && !Double.isInfinite(t) ? t * Math.sqrt(dot(direction, direction)) : -1;
    }

    /**
     * Rays in the plane of the first two axes of the rotation, one a degree from -viewXAngle/2 to
     * +viewXAngle/2 about the first axis, each the floor distance capped at viewLength.
     */
    @Override
    public double[] scanDistanceWithRay(double[] point, double[] directions, double viewLength,
            double viewXAngle) {
        int count = (int) Math.toDegrees(viewXAngle) + 1;
        double[] distances = new double[count];
        for (int i = 0; i < count; i++) {
            double angle = count == 1 ? 0 : -viewXAngle / 2 + i * viewXAngle / (count - 1);
            double[] ray = new double[3];
            for (int row = 0; row < 3; row++) {
                ray[row] = Math.cos(angle) * directions[3 * row] + Math.sin(angle) * directions[3 * row + 1];
            }
            double d = queryDistanceWithRay(point, ray);
            distances[i] = d < 0 || d > viewLength ? viewLength : d;
        }
        return distances;
    }

    @Override
    public void destroy() {
        Lifecycle.deactivate(this);
    }

    private LinkPair[] definedPairs() {
        return pairs.toArray(new LinkPair[0]);
    }

    /** A link's position: the p of the LinkPosition at the link's index in its character's CharacterPosition. */
    private BiFunction<String, String, double[]> positionsIn(CharacterPosition[] positions) {
        return (character, link) -> {
            BodyInfo body = bodies.get(character);
            int index = body == null ? -1 : linkIndex(body, link);
            for (CharacterPosition position : positions) {
                if (index >= 0 && position.characterName.equals(character)) {
                    return position.linkPositions[index].p;
                }
            }
            throw new BAD_PARAM("no position for " + character + "/" + link);
        };
    }

    /** The link's index in the body's links, or -1. */
    static int linkIndex(BodyInfo body, String link) {
        for (int i = 0; i < body.links.length; i++) {
            if (body.links[i].name.equals(link)) {
                return i;
            }
        }
        return -1;
    }

    /** The pairs whose links lie no farther apart than the pair's tolerance; only the first when stopAtFirst. */
    static LinkPair[] near(LinkPair[] pairs, BiFunction<String, String, double[]> position, boolean stopAtFirst) {
        List<LinkPair> found = new ArrayList<>();
        for (LinkPair pair : pairs) {
            if (distance(pair, position).minD <= pair.tolerance) {
                found.add(pair);
                if (stopAtFirst) {
                    break;
                }
            }
        }
        return found.toArray(new LinkPair[0]);
    }

    static Distance distance(LinkPair pair, BiFunction<String, String, double[]> position) {
        double[] p0 = position.apply(pair.charName1, pair.linkName1);
        double[] p1 = position.apply(pair.charName2, pair.linkName2);
        double[] d = {p1[0] - p0[0], p1[1] - p0[1], p1[2] - p0[2]};
        return new Distance(pair, Math.sqrt(dot(d, d)), p0, p1);
    }

    private static double dot(double[] a, double[] b) {
        return a[0] * b[0] + a[1] * b[1] + a[2] * b[2];
    }
}
