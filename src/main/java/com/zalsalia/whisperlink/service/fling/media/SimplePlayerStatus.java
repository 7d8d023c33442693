/*
 * Thrift struct carrying a player's state and condition as enums, plus mute and volume as optional
 * primitives. The enums count as set when non-null, but the primitives need the isset vector
 * because false and 0.0 are valid values. setMute and setVolume raise those flags, and read() goes
 * through them. write() emits only fields that are set, and read() maps wire codes back to enums,
 * so a status survives the round trip.
 */
package com.zalsalia.whisperlink.service.fling.media;

import com.zalsalia.whisperplay.thrift.TBaseHelper;
import com.zalsalia.whisperplay.thrift.TBaseStruct;

import org.apache.thrift.TException;
import org.apache.thrift.protocol.TField;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TProtocolUtil;
import org.apache.thrift.protocol.TStruct;

import java.io.Serializable;

/**
 * Thrift struct with a player's state and condition, and its mute and volume when known.
 */
public class SimplePlayerStatus implements TBaseStruct, Serializable {
  public static final TStruct STRUCT_DESC = new TStruct("SimplePlayerStatus");
  /**
   * The type codes are the raw Thrift numbers: 8 is i32 (used for the enums), 2 is bool and 4 is
   * double.
   */
  public static final TField STATE_FIELD_DESC = new TField("state", (byte) 8, (short)1);
  public static final TField CONDITION_FIELD_DESC = new TField("condition", (byte) 8, (short)2);
  public static final TField MUTE_FIELD_DESC = new TField("mute", (byte) 2, (short)3);
  public static final TField VOLUME_FIELD_DESC = new TField("volume", (byte) 4, (short)4);

  public SimplePlayerState state;
  public SimplePlayerCondition condition;
  /**
   * Assigning mute or volume directly leaves its isset flag false, and write() would then drop the
   * value; the setters keep the two in step.
   */
  public boolean mute;
  public double volume;
  /** Index 0 is mute and index 1 is volume. */
  public boolean[] __isset_vector = new boolean[2];

  public SimplePlayerStatus() {
  }

  /**
   * Sets only the two enums; mute and volume stay unset.
   */
  public SimplePlayerStatus(SimplePlayerState state, SimplePlayerCondition condition) {
    this.state = state;
    this.condition = condition;
  }

  public SimplePlayerStatus(SimplePlayerStatus other) {
    this.state = other.state;
    this.condition = other.condition;
    this.mute = other.mute;
    this.volume = other.volume;
    // The flags are copied into this object's own array, so setters on the copy do not change the
    // original's flags.
    System.arraycopy(other.__isset_vector, 0, this.__isset_vector, 0, 2);
  }

  public SimplePlayerStatus deepCopy() {
    return new SimplePlayerStatus(this);
  }

  public void clear() {
    this.state = null;
    this.condition = null;
    this.mute = false;
    this.volume = 0.0;
    // Both flags are reset, so mute and volume count as unset again.
    this.__isset_vector = new boolean[2];
  }

  public SimplePlayerState getState() {
    return this.state;
  }

  public boolean isSetState() {
    return this.state != null;
  }

  public SimplePlayerCondition getCondition() {
    return this.condition;
  }

  public boolean isSetCondition() {
    return this.condition != null;
  }

  public boolean isMute() {
    return this.mute;
  }

  public void setMute(boolean mute) {
    this.mute = mute;
    this.__isset_vector[0] = true;
  }

  public boolean isSetMute() {
    return this.__isset_vector[0];
  }

  public double getVolume() {
    return this.volume;
  }

  public void setVolume(double volume) {
    this.volume = volume;
    this.__isset_vector[1] = true;
  }

  public boolean isSetVolume() {
    return this.__isset_vector[1];
  }

  public int compareTo(Object other) {
    if (!getClass().equals(other.getClass())) {
      return getClass().getName().compareTo(other.getClass().getName());
    }
    SimplePlayerStatus that = (SimplePlayerStatus) other;
    // An unset enum is compared as -1 against the other side's value.
    int cmp = TBaseHelper.compareTo(isSetState() ? state.getValue() : -1, that.isSetState() ? that.state.getValue() : -1);
    if (cmp == 0) {
      cmp = TBaseHelper.compareTo(isSetCondition() ? condition.getValue() : -1, that.isSetCondition() ? that.condition.getValue() : -1);
    }
    if (cmp == 0) {
      // An unset mute counts the same as mute set to false, so those two compare equal.
      cmp = TBaseHelper.compareTo(isSetMute() && mute, that.isSetMute() && that.mute);
    }
    if (cmp == 0) {
      // An unset volume counts as -1.0, so it ties with a volume explicitly set to -1.0.
      cmp = TBaseHelper.compareTo(isSetVolume() ? volume : -1.0, that.isSetVolume() ? that.volume : -1.0);
    }
    return cmp;
  }

  public void read(TProtocol iprot) throws TException {
    iprot.readStructBegin();
    while (true) {
      TField field = iprot.readFieldBegin();
      // Type 0 is STOP, which ends the struct.
      if (field.type == 0) {
        break;
      }
      if (field.id == 1 && field.type == 8) {
        // The i32 wire code is mapped back to an enum through findByValue.
        this.state = SimplePlayerState.findByValue(iprot.readI32());
      } else if (field.id == 2 && field.type == 8) {
        this.condition = SimplePlayerCondition.findByValue(iprot.readI32());
      } else if (field.id == 3 && field.type == 2) {
        // Going through the setters marks mute and volume as present, so a status that was read
        // writes them back out.
        setMute(iprot.readBool());
      } else if (field.id == 4 && field.type == 4) {
        setVolume(iprot.readDouble());
      } else {
        // Unknown ids and mismatched types are skipped, so extra fields do not break reading.
        TProtocolUtil.skip(iprot, field.type);
      }
      iprot.readFieldEnd();
    }
    iprot.readStructEnd();
  }

  public void write(TProtocol oprot) throws TException {
    oprot.writeStructBegin(STRUCT_DESC);
    if (this.state != null) {
      oprot.writeFieldBegin(STATE_FIELD_DESC);
      oprot.writeI32(this.state.getValue());
      oprot.writeFieldEnd();
    }
    if (this.condition != null) {
      oprot.writeFieldBegin(CONDITION_FIELD_DESC);
      oprot.writeI32(this.condition.getValue());
      oprot.writeFieldEnd();
    }
    // Mute and volume are written only when their flags are set, whatever their values are.
    if (isSetMute()) {
      oprot.writeFieldBegin(MUTE_FIELD_DESC);
      oprot.writeBool(this.mute);
      oprot.writeFieldEnd();
    }
    if (isSetVolume()) {
      oprot.writeFieldBegin(VOLUME_FIELD_DESC);
      oprot.writeDouble(this.volume);
      oprot.writeFieldEnd();
    }
    oprot.writeFieldStop();
    oprot.writeStructEnd();
  }

  @Override
  public String toString() {
    // Mute and volume are printed even when unset, showing their default values.
    return "SimplePlayerStatus(state:" + state + ", condition:" + condition + ", mute:" + mute + ", volume:" + volume + ")";
  }
}
