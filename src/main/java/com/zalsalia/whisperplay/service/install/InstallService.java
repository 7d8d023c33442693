/*
 * Defines a two-call remote service: one call installs by product id, the other asks for an
 * installed package's version. It holds a blocking client, a server-side dispatcher, and the
 * argument and result structs that both sides serialize. A Client call writes a call message
 * holding an args struct on its output protocol, flushes, then reads the reply from its input
 * protocol into a result struct and throws any InstallException it carries. The Processor reads
 * one message, decodes the matching args struct and calls the Iface implementation. It then writes
 * either a result struct or an application exception under the caller's sequence id. The args and
 * result classes are the shared wire format, so both sides must agree on their field ids and
 * types.
 */
package com.zalsalia.whisperplay.service.install;

import org.apache.thrift.TApplicationException;
import org.apache.thrift.TException;
import org.apache.thrift.TProcessor;
import org.apache.thrift.TServiceClient;
import org.apache.thrift.TServiceClientFactory;
import org.apache.thrift.protocol.TField;
import org.apache.thrift.protocol.TMessage;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TProtocolException;
import org.apache.thrift.protocol.TProtocolUtil;

import app.text.TextHelper;

import java.io.Serializable;

public class InstallService {

	/**
	 * Operations a server implements and the Client exposes; an InstallException reaches the
	 * caller through the result struct, while the Processor reports any other throwable as an
	 * application error.
	 */
	public interface Iface {

		public void installByProductId(String productId) throws InstallException, TException;

		public String getInstalledPackageVersion(String packageId) throws InstallException, TException;

	}

	public static class Client implements TServiceClient, Iface {
		/**
		 * Builds clients; the single-protocol form uses one protocol object for both reading and
		 * writing.
		 */
		public static class Factory implements TServiceClientFactory<Client> {
			public Factory() {
			}
			public Client getClient(TProtocol prot) {
				return new Client(prot, prot);
			}
			public Client getClient(TProtocol iprot, TProtocol oprot) {
				return new Client(iprot, oprot);
			}
		}

		public Client(TProtocol iprot, TProtocol oprot)
		{
			iprot_ = iprot;
			oprot_ = oprot;
		}

		/**
		 * Requests go out on oprot_ and replies are read from iprot_; getClient(prot) makes them
		 * the same object.
		 */
		public TProtocol iprot_;
		public TProtocol oprot_;

		/**
		 * Sequence id of the latest request, pre-incremented per call so the first call sends 1;
		 * since each call writes and then reads its own reply, calls on one Client proceed one at
		 * a time.
		 */
		public int seqid_;

		public TProtocol getInputProtocol()
		{
			return this.iprot_;
		}

		public TProtocol getOutputProtocol()
		{
			return this.oprot_;
		}

		public void installByProductId(String productId) throws InstallException, TException
		{
			// Writes a call message (type 1) tagged with the next sequence id; the request is
			// flushed before reading because the reply is read right after on the same thread.
			oprot_.writeMessageBegin(new TMessage("installByProductId", (byte)1, ++seqid_));
			installByProductId_args args = new installByProductId_args();
			args.productId = productId;
			args.write(oprot_);
			oprot_.writeMessageEnd();
			oprot_.getTransport().flush();
			// Blocks until the reply header arrives; type 3 is the exception form the Processor
			// writes for internal and unknown-method errors, and its body is a
			// TApplicationException, not a result struct.
			TMessage msg = iprot_.readMessageBegin();
			if (msg.type == 3) {
				TApplicationException x = TApplicationException.read(iprot_);
				// The message end is consumed before throwing so the input protocol is left at a
				// message boundary.
				iprot_.readMessageEnd();
				throw x;
			}
			// A reply whose id differs from the one just sent is rejected instead of being decoded
			// as this call's result.
			if (msg.seqid != seqid_) {
				throw new TApplicationException(4, "installByProductId failed: out of sequence response");
			}
			installByProductId_result result = new installByProductId_result();
			result.read(iprot_);
			iprot_.readMessageEnd();
			// This call returns nothing, so a result with no ie field means success.
			if (result.ie != null) {
				throw result.ie;
			}
		}

		public String getInstalledPackageVersion(String packageId) throws InstallException, TException
		{
			oprot_.writeMessageBegin(new TMessage("getInstalledPackageVersion", (byte)1, ++seqid_));
			getInstalledPackageVersion_args args = new getInstalledPackageVersion_args();
			args.packageId = packageId;
			args.write(oprot_);
			oprot_.writeMessageEnd();
			oprot_.getTransport().flush();
			TMessage msg = iprot_.readMessageBegin();
			if (msg.type == 3) {
				TApplicationException x = TApplicationException.read(iprot_);
				iprot_.readMessageEnd();
				throw x;
			}
			if (msg.seqid != seqid_) {
				throw new TApplicationException(4, "getInstalledPackageVersion failed: out of sequence response");
			}
			getInstalledPackageVersion_result result = new getInstalledPackageVersion_result();
			result.read(iprot_);
			iprot_.readMessageEnd();
			// The server writes at most one of success and ie, and success is checked first; a
			// null return from the handler writes neither, and this method then throws the
			// unknown-result error below.
			if (result.success != null) {
				return result.success;
			}
			if (result.ie != null) {
				throw result.ie;
			}
			throw new TApplicationException(5, "getInstalledPackageVersion failed: unknown result");
		}

	}
	/**
	 * Server-side dispatcher: each process call handles one request message and writes its reply
	 * on oprot, returning false after an internal or protocol error and true otherwise, including
	 * for an unknown method name.
	 */
	public static class Processor<I extends InstallService.Iface> implements TProcessor {
		public Processor(Iface iface)
		{
			iface_ = iface;
		}

		public Iface iface_;

		public boolean process(TProtocol iprot, TProtocol oprot) throws TException
		{
			TMessage msg = iprot.readMessageBegin();
			// Kept so every reply, error replies included, echoes the caller's id and passes the
			// client's sequence check.
			int seqid = msg.seqid;
			try
			{
				if (msg.name.equals("installByProductId"))
				{
					installByProductId_args args = new installByProductId_args();
					args.read(iprot);
					iprot.readMessageEnd();
					installByProductId_result result = new installByProductId_result();
					try {
						// Only InstallException is a declared failure that travels back inside the
						// result struct; any other throwable is reported as an internal error
						// (code 6) in a type 3 message.
						iface_.installByProductId(args.productId);
					} catch (InstallException ie) {
						result.ie = ie;
					} catch (Throwable th) {
						TApplicationException tex = new TApplicationException(6, "Internal error processing installByProductId");
						oprot.writeMessageBegin(new TMessage("installByProductId", (byte)3, seqid));
						tex.write(oprot);
						oprot.writeMessageEnd();
						oprot.getTransport().flush();
						// The error reply is flushed here because returning skips the flush at the
						// end of the method.
						return false;
					}
					// Type 2 marks a normal reply; its flush happens once after the if-chain.
					oprot.writeMessageBegin(new TMessage("installByProductId", (byte)2, seqid)); 
					result.write(oprot);
					oprot.writeMessageEnd();
				}
				else if (msg.name.equals("getInstalledPackageVersion"))
				{
					getInstalledPackageVersion_args args = new getInstalledPackageVersion_args();
					args.read(iprot);
					iprot.readMessageEnd();
					getInstalledPackageVersion_result result = new getInstalledPackageVersion_result();
					try {
						// A returned string lands in success; if an InstallException is caught,
						// success stays null and only ie is written.
						result.success = iface_.getInstalledPackageVersion(args.packageId);
					} catch (InstallException ie) {
						result.ie = ie;
					} catch (Throwable th) {
						TApplicationException tex = new TApplicationException(6, "Internal error processing getInstalledPackageVersion");
						oprot.writeMessageBegin(new TMessage("getInstalledPackageVersion", (byte)3, seqid));
						tex.write(oprot);
						oprot.writeMessageEnd();
						oprot.getTransport().flush();
						return false;
					}
					oprot.writeMessageBegin(new TMessage("getInstalledPackageVersion", (byte)2, seqid)); 
					result.write(oprot);
					oprot.writeMessageEnd();
				}
				else
				{
					// Skips the unread argument struct (type 12) so the input stays aligned for
					// the next message, then answers with an unknown-method application error;
					// this path still returns true.
					TProtocolUtil.skip(iprot, (byte)12, Integer.MAX_VALUE);
					iprot.readMessageEnd();
					TApplicationException tex = new TApplicationException(1, "Invalid method name: '" + msg.name + "'");
					oprot.writeMessageBegin(new TMessage(msg.name, (byte)3, msg.seqid));
					tex.write(oprot);
					oprot.writeMessageEnd();
				}
			}
			catch (TProtocolException e)
			{
				// A malformed message is answered with a protocol-error exception built from the
				// parser's message, handed to TextHelper.writeMessage, and false is returned
				// without the final flush.
				iprot.readMessageEnd();
				TApplicationException x = new TApplicationException(7, e.getMessage());
				TextHelper.writeMessage(oprot, new TMessage(msg.name, (byte)3, seqid), x, oprot);
				return false;
			}
			oprot.getTransport().flush();
			return true;
		}

	}
	/**
	 * Wire form of installByProductId's single argument: field id 1 of type 11, the string type.
	 */
	public static final class installByProductId_args
	implements Serializable {

		public String productId;
		public static final TField PRODUCT_ID_FIELD_DESC = new TField("productId", (byte)11, (short)1);

		public installByProductId_args() {
		}

		public installByProductId_args(String productId)
		{
			this.productId = productId;
		}

		/**
		 * Reads fields until the stop marker (type 0); a field with an unknown id, or id 1 with a
		 * non-string type, is skipped rather than failing, and productId then stays null.
		 */
		public void read(TProtocol iprot) throws TException
		{
			iprot.readStructBegin();
			while (true)
			{
				TField field = iprot.readFieldBegin();
				if (field.type == 0) {
					break;
				}
				switch (field.id)
				{
				case 1: 
					if (field.type == 11) {
						this.productId = iprot.readString();
					} else {
						TProtocolUtil.skip(iprot, field.type, Integer.MAX_VALUE);
					}
					break;
				default: 
					TProtocolUtil.skip(iprot, field.type, Integer.MAX_VALUE);
				}
				iprot.readFieldEnd();
			}
			iprot.readStructEnd();
		}

		public void write(TProtocol oprot) throws TException
		{
			TextHelper.writeStructStart("installByProductId_args", oprot);
			// A null productId is omitted rather than written, so the receiver's productId is left
			// null.
			if (this.productId != null)
			{
				oprot.writeFieldBegin(PRODUCT_ID_FIELD_DESC);
				oprot.writeString(this.productId);
				oprot.writeFieldEnd();
			}
			oprot.writeFieldStop();
			oprot.writeStructEnd();
		}

	}
	/**
	 * Reply body for installByProductId: empty on success, or field 1 holding the
	 * InstallException, which reads and writes itself as a nested struct.
	 */
	public static final class installByProductId_result
	implements Serializable {

		public InstallException ie;
		public static final TField IE_FIELD_DESC = new TField("ie", (byte)12, (short)1);

		public installByProductId_result() {
		}

		public installByProductId_result(InstallException ie)
		{
			this.ie = ie;
		}

		public void read(TProtocol iprot) throws TException
		{
			iprot.readStructBegin();
			while (true)
			{
				TField field = iprot.readFieldBegin();
				if (field.type == 0) {
					break;
				}
				switch (field.id)
				{
				case 1: 
					// Field 1 is decoded as an InstallException only when it has the struct type
					// 12; any other type is skipped.
					if (field.type == 12) {
						this.ie = new InstallException();
						this.ie.read(iprot);
					} else {
						TProtocolUtil.skip(iprot, field.type, Integer.MAX_VALUE);
					}
					break;
				default: 
					TProtocolUtil.skip(iprot, field.type, Integer.MAX_VALUE);
				}
				iprot.readFieldEnd();
			}
			iprot.readStructEnd();
		}

		public void write(TProtocol oprot) throws TException
		{
			TextHelper.writeStructStart("installByProductId_result", oprot);
			if (this.ie != null)
			{
				oprot.writeFieldBegin(IE_FIELD_DESC);
				this.ie.write(oprot);
				oprot.writeFieldEnd();
			}
			oprot.writeFieldStop();
			oprot.writeStructEnd();
		}

	}
	/**
	 * Same layout as installByProductId_args, carrying packageId in field 1.
	 */
	public static final class getInstalledPackageVersion_args
	implements Serializable {

		public String packageId;
		public static final TField PACKAGE_ID_FIELD_DESC = new TField("packageId", (byte)11, (short)1);

		public getInstalledPackageVersion_args() {
		}

		public getInstalledPackageVersion_args(String packageId)
		{
			this.packageId = packageId;
		}

		public void read(TProtocol iprot) throws TException
		{
			iprot.readStructBegin();
			while (true)
			{
				TField field = iprot.readFieldBegin();
				if (field.type == 0) {
					break;
				}
				switch (field.id)
				{
				case 1: 
					if (field.type == 11) {
						this.packageId = iprot.readString();
					} else {
						TProtocolUtil.skip(iprot, field.type, Integer.MAX_VALUE);
					}
					break;
				default: 
					TProtocolUtil.skip(iprot, field.type, Integer.MAX_VALUE);
				}
				iprot.readFieldEnd();
			}
			iprot.readStructEnd();
		}

		public void write(TProtocol oprot) throws TException
		{
			TextHelper.writeStructStart("getInstalledPackageVersion_args", oprot);
			if (this.packageId != null)
			{
				oprot.writeFieldBegin(PACKAGE_ID_FIELD_DESC);
				oprot.writeString(this.packageId);
				oprot.writeFieldEnd();
			}
			oprot.writeFieldStop();
			oprot.writeStructEnd();
		}

	}
	/**
	 * Reply body for getInstalledPackageVersion: field 0 holds the returned version string and
	 * field 1 the InstallException.
	 */
	public static final class getInstalledPackageVersion_result
	implements Serializable {

		public String success;
		public InstallException ie;
		public static final TField SUCCESS_FIELD_DESC = new TField("success", (byte)11, (short)0);
		public static final TField IE_FIELD_DESC = new TField("ie", (byte)12, (short)1);

		public getInstalledPackageVersion_result() {
		}

		public getInstalledPackageVersion_result(String success, InstallException ie)
		{
			this.success = success;
			this.ie = ie;
		}

		/**
		 * Both fields are optional on the wire; whichever arrives is set, and unexpected ids or
		 * types are skipped.
		 */
		public void read(TProtocol iprot) throws TException
		{
			iprot.readStructBegin();
			while (true)
			{
				TField field = iprot.readFieldBegin();
				if (field.type == 0) {
					break;
				}
				switch (field.id)
				{
				case 0: 
					if (field.type == 11) {
						this.success = iprot.readString();
					} else {
						TProtocolUtil.skip(iprot, field.type, Integer.MAX_VALUE);
					}
					break;
				case 1: 
					if (field.type == 12) {
						this.ie = new InstallException();
						this.ie.read(iprot);
					} else {
						TProtocolUtil.skip(iprot, field.type, Integer.MAX_VALUE);
					}
					break;
				default: 
					TProtocolUtil.skip(iprot, field.type, Integer.MAX_VALUE);
				}
				iprot.readFieldEnd();
			}
			iprot.readStructEnd();
		}

		public void write(TProtocol oprot) throws TException
		{
			TextHelper.writeStructStart("getInstalledPackageVersion_result", oprot);
			// Writes at most one field: success wins when set, so ie is written only when success
			// is null, and with both null the struct is empty.
			if (this.success != null)
			{
				oprot.writeFieldBegin(SUCCESS_FIELD_DESC);
				oprot.writeString(this.success);
				oprot.writeFieldEnd();
			}
			else if (this.ie != null)
			{
				oprot.writeFieldBegin(IE_FIELD_DESC);
				this.ie.write(oprot);
				oprot.writeFieldEnd();
			}
			oprot.writeFieldStop();
			oprot.writeStructEnd();
		}

	}
}
