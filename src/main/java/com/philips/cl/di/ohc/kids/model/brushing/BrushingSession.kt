/*
 * Makes the shared BrushingSession2 type Serializable so its sessions can be serialized.
 */
package com.philips.cl.di.ohc.kids.model.brushing

import com.philips.ohc.kids.commonbrushing.BrushingSession2
import java.io.Serializable

class BrushingSession : BrushingSession2(), Serializable
