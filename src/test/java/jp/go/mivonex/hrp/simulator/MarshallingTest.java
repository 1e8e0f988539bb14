/*
 * Round-trips ExtraJointInfo, its sequence and the ExtraJointType enum through Anys and through
 * output streams read back as input streams, all on one local ORB. It checks that every field
 * returns equal and that malformed values are refused with MARSHAL or BAD_PARAM. The ORB is
 * created once before all tests and destroyed after them.
 */
package jp.go.mivonex.hrp.simulator;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertThrows;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.omg.CORBA.Any;
import org.omg.CORBA.BAD_PARAM;
import org.omg.CORBA.MARSHAL;
import org.omg.CORBA.ORB;
import org.omg.CORBA.portable.OutputStream;

class MarshallingTest {

    private static ORB orb;

    @BeforeAll
    static void startOrb() {
        orb = ORB.init(new String[0], null);
    }

    @AfterAll
    static void stopOrb() {
        orb.destroy();
    }

    /**
     * Builds a fresh but equal value on each call, so expected and actual are never the same
     * object. It has exactly two link names and two points, the shape the helper accepts.
     */
    private static ExtraJointInfo joint(String name) {
        return new ExtraJointInfo(name, ExtraJointType.EJ_XY, new double[] {0, 0, 1},
                new String[] {"hand", "bar"}, new double[][] {{1, 2, 3}, {4, 5, 6}});
    }

    private static void assertJoint(ExtraJointInfo expected, ExtraJointInfo actual) {
        assertEquals(expected.name, actual.name);
        // assertSame requires the enum to come back as the shared instance, not as an equal copy.
        assertSame(expected.jointType, actual.jointType);
        assertArrayEquals(expected.axis, actual.axis);
        assertArrayEquals(expected.link, actual.link);
        assertArrayEquals(expected.point, actual.point);
    }

    @Test
    void extraJointInfoSurvivesAnAnyAndAStream() {
        Any any = orb.create_any();
        ExtraJointInfoHelper.insert(any, joint("j"));
        assertJoint(joint("j"), ExtraJointInfoHelper.extract(any));

        // The holder's _write and _read must agree, because the input stream replays the bytes
        // just written.
        OutputStream out = orb.create_output_stream();
        new ExtraJointInfoHolder(joint("j"))._write(out);
        ExtraJointInfoHolder back = new ExtraJointInfoHolder();
        back._read(out.create_input_stream());
        assertJoint(joint("j"), back.value);
    }

    @Test
    void extraJointInfoSequenceSurvivesItsHelperAndHolder() {
        Any any = orb.create_any();
        ExtraJointInfoSequenceHelper.insert(any, new ExtraJointInfo[] {joint("a"), joint("b")});
        ExtraJointInfo[] extracted = ExtraJointInfoSequenceHelper.extract(any);
        assertEquals(2, extracted.length);
        assertJoint(joint("a"), extracted[0]);
        assertJoint(joint("b"), extracted[1]);

        OutputStream out = orb.create_output_stream();
        new ExtraJointInfoSequenceHolder(new ExtraJointInfo[] {joint("a"), joint("b")})._write(out);
        ExtraJointInfoSequenceHolder back = new ExtraJointInfoSequenceHolder();
        back._read(out.create_input_stream());
        assertJoint(joint("b"), back.value[1]);
    }

    @Test
    void extraJointTypeIsSharedAndCarriedAsItsNumber() {
        // EJ_Z is carried as the number 2, and EJ_XY must survive a write and read by its number.
        assertSame(ExtraJointType.EJ_Z, ExtraJointType.from_int(2));
        OutputStream out = orb.create_output_stream();
        ExtraJointTypeHelper.write(out, ExtraJointType.EJ_XY);
        assertSame(ExtraJointType.EJ_XY, ExtraJointTypeHelper.read(out.create_input_stream()));
    }

    @Test
    void malformedValuesAreRefused() {
        ExtraJointInfo threeLinks = joint("j");
        // A third link name makes the value malformed, and the helper's write must refuse it with
        // MARSHAL.
        threeLinks.link = new String[] {"a", "b", "c"};
        assertThrows(MARSHAL.class, () -> ExtraJointInfoHelper.write(orb.create_output_stream(), threeLinks));

        // 3 is outside the enum's numbers, so both from_int and reading a long 3 give BAD_PARAM.
        assertThrows(BAD_PARAM.class, () -> ExtraJointType.from_int(3));
        OutputStream out = orb.create_output_stream();
        out.write_long(3);
        assertThrows(BAD_PARAM.class, () -> ExtraJointTypeHelper.read(out.create_input_stream()));
    }

    @Test
    void anEmptySequenceReadsBackAsAnEmptyArray() {
        OutputStream out = orb.create_output_stream();
        ExtraJointInfoSequenceHelper.write(out, new ExtraJointInfo[0]);
        // A zero-length sequence must read back as a zero-length array, not null.
        assertArrayEquals(new ExtraJointInfo[0], ExtraJointInfoSequenceHelper.read(out.create_input_stream()));
    }
}
