/*
 * Stand-in for the IAIK PKCS#11 wrapper (iaik.pkcs.pkcs11), whose version with the ML-DSA classes is
 * not served anywhere. Only the members the project calls; the software token is iaik.pkcs.pkcs11.Token.
 */
package iaik.pkcs.pkcs11.objects;

import java.util.ArrayList;
import java.util.List;

/**
 * A PKCS#11 object: a template until the token gives it a handle. Each attribute is registered
 * in construction order, so two objects of one class copy attribute by attribute.
 */
public class Object {

	private final List<Attribute> attributes = new ArrayList<>();
	private long objectHandle = -1;
	private final LongAttribute objectClass = attribute(new LongAttribute());

	protected Object(long objectClassValue) {
		objectClass.setLongValue(objectClassValue);
	}

	protected <A extends Attribute> A attribute(A attribute) {
		attributes.add(attribute);
		return attribute;
	}

	public long getObjectHandle() {
		return objectHandle;
	}

	public void setObjectHandle(long objectHandle) {
		this.objectHandle = objectHandle;
	}

	public LongAttribute getObjectClass() {
		return objectClass;
	}

	/**
	 * Copies every attribute of a template of the same class.
	 */
	public void copyAttributes(Object template) {
		for (int i = 0; i < attributes.size(); i++) {
			attributes.get(i).copyFrom(template.attributes.get(i));
		}
	}
}
