package com.philips.cl.di.ohc.kids.ble;

import java.util.UUID;

/**
 * Extends GattIds, so those constants are also reachable through this interface.
 */
public interface S4kUuids extends GattIds {
    /**
     * All KIDS_ UUIDs share one base and differ only in the last four hex digits, which each
     * constant name repeats.
     */
    UUID KIDS_SERVICE_UUID = UUID.fromString("477ea600-a260-11e4-ae37-0002a5d50001");

    UUID KIDS_SERVICE_UUID_2A19 = UUID.fromString("477ea600-a260-11e4-ae37-0002a5d52a19");

    /**
     * UUID.fromString reads hex in either case, so these lowercase strings and the uppercase
     * DEVICE_ strings parse the same way.
     */
    UUID KIDS_CHAR_0002 = UUID.fromString("477ea600-a260-11e4-ae37-0002a5d50002");
    UUID KIDS_CHAR_0003 = UUID.fromString("477ea600-a260-11e4-ae37-0002a5d50003");

    UUID KIDS_CHAR_4010 = UUID.fromString("477ea600-a260-11e4-ae37-0002a5d54010");
    UUID KIDS_CHAR_4020 = UUID.fromString("477ea600-a260-11e4-ae37-0002a5d54020");
    UUID KIDS_CHAR_4030 = UUID.fromString("477ea600-a260-11e4-ae37-0002a5d54030");
    UUID KIDS_CHAR_4040 = UUID.fromString("477ea600-a260-11e4-ae37-0002a5d54040");
    UUID KIDS_CHAR_4050 = UUID.fromString("477ea600-a260-11e4-ae37-0002a5d54050");
    UUID KIDS_CHAR_4070 = UUID.fromString("477ea600-a260-11e4-ae37-0002a5d54070");
    UUID KIDS_CHAR_4080 = UUID.fromString("477ea600-a260-11e4-ae37-0002a5d54080");
    UUID KIDS_CHAR_4090 = UUID.fromString("477ea600-a260-11e4-ae37-0002a5d54090");
    UUID KIDS_CHAR_4091 = UUID.fromString("477ea600-a260-11e4-ae37-0002a5d54091");
    UUID KIDS_CHAR_40A0 = UUID.fromString("477ea600-a260-11e4-ae37-0002a5d540a0");
    UUID KIDS_CHAR_40B0 = UUID.fromString("477ea600-a260-11e4-ae37-0002a5d540b0");
    UUID KIDS_CHAR_40C0 = UUID.fromString("477ea600-a260-11e4-ae37-0002a5d540c0");
    UUID KIDS_CHAR_40D0 = UUID.fromString("477ea600-a260-11e4-ae37-0002a5d540d0");
    UUID KIDS_CHAR_40E0 = UUID.fromString("477ea600-a260-11e4-ae37-0002a5d540e0");
    UUID KIDS_CHAR_40F0 = UUID.fromString("477ea600-a260-11e4-ae37-0002a5d540f0");
    UUID KIDS_CHAR_4100 = UUID.fromString("477ea600-a260-11e4-ae37-0002a5d54100");

    UUID KIDS_CHAR_A020 = UUID.fromString("477ea600-a260-11e4-ae37-0002a5d5a020");
    UUID KIDS_CHAR_A030 = UUID.fromString("477ea600-a260-11e4-ae37-0002a5d5a030");
    UUID KIDS_CHAR_A090 = UUID.fromString("477ea600-a260-11e4-ae37-0002a5d5a090");
    UUID KIDS_CHAR_A0A0 = UUID.fromString("477ea600-a260-11e4-ae37-0002a5d5a0a0");
    UUID KIDS_CHAR_A0B0 = UUID.fromString("477ea600-a260-11e4-ae37-0002a5d5a0b0");
    UUID KIDS_CHAR_A0C0 = UUID.fromString("477ea600-a260-11e4-ae37-0002a5d5a0c0");
    UUID KIDS_CHAR_A0D0 = UUID.fromString("477ea600-a260-11e4-ae37-0002a5d5a0d0");
    UUID KIDS_CHAR_A100 = UUID.fromString("477ea600-a260-11e4-ae37-0002a5d5a100");

    /**
     * The DEVICE_ UUIDs use their own base. The characteristics keep it and swap FFF1 after A651
     * for 0001 to 0005.
     */
    UUID DEVICE_SERVICE_UUID = UUID.fromString("A651FFF1-4074-4131-BCE9-56D4261BC7B1");
    UUID DEVICE_CHAR_0001 = UUID.fromString("A6510001-4074-4131-BCE9-56D4261BC7B1");
    UUID DEVICE_CHAR_0002 = UUID.fromString("A6510002-4074-4131-BCE9-56D4261BC7B1");
    UUID DEVICE_CHAR_0003 = UUID.fromString("A6510003-4074-4131-BCE9-56D4261BC7B1");
    UUID DEVICE_CHAR_0004 = UUID.fromString("A6510004-4074-4131-BCE9-56D4261BC7B1");
    UUID DEVICE_CHAR_0005 = UUID.fromString("A6510005-4074-4131-BCE9-56D4261BC7B1");
}
