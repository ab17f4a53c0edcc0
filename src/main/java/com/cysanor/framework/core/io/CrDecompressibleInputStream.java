/*
 * Reads serialized objects while tolerating serialVersionUID differences. Each class descriptor
 * read from the stream is checked against the class loaded in this process. When the two version
 * numbers differ, the local descriptor is returned in place of the stream's, so readObject
 * continues instead of throwing InvalidClassException.
 */
package com.cysanor.framework.core.io;

import java.io.IOException;
import java.io.InputStream;
import java.io.InvalidClassException;
import java.io.ObjectInputStream;
import java.io.ObjectStreamClass;

public class CrDecompressibleInputStream extends ObjectInputStream
{

    private static final String TAG = "CrDecompressibleInputStream";


    public CrDecompressibleInputStream(InputStream in) throws IOException
    {
        super(in);
    }

	/**
	 * Reads the class descriptor from the stream and, on a serialVersionUID mismatch,
	 * substitutes the local class descriptor.
	 */
	@Override
	protected ObjectStreamClass readClassDescriptor() throws IOException, ClassNotFoundException
	{
    	ObjectStreamClass streamClass = null;

    	streamClass = super.readClassDescriptor();

    	// An unknown class name throws ClassNotFoundException here, which propagates out of
    	// readObject.
    	Class<?> localClass = Class.forName(streamClass.getName());

    	if (localClass == null)
    	{
			System.out.println("No local class for " + streamClass.getName());
			return streamClass;
    	}

    	// lookup returns null for a class that isn't serializable; the stream's descriptor is then
    	// returned unchanged.
    	ObjectStreamClass objectStreamClass = ObjectStreamClass.lookup(localClass);

    	if (objectStreamClass != null)
    	{
			long streamSerialVersionUID = -1;
			long localSerialVersionUID = -1;

			localSerialVersionUID = objectStreamClass.getSerialVersionUID();
			streamSerialVersionUID = streamClass.getSerialVersionUID();

			/*
			 * compare serialVersionUID values
			 */

			if (streamSerialVersionUID != localSerialVersionUID)
			{
				final String message = "Overriding serialized class version mismatch: "
		                  + "local serialVersionUID = " + localSerialVersionUID
		                  + " stream serialVersionUID = " + streamSerialVersionUID;
		    // The exception is built only for its message and is printed, never thrown.
		    Exception ex = new InvalidClassException(message);

		    System.out.println("Potentially Fatal Deserialization Operation. " + ex);
		    // From here the data is read according to the local class's descriptor.
		    streamClass = objectStreamClass;
		  }
    	}

    	return streamClass;

	}

}
