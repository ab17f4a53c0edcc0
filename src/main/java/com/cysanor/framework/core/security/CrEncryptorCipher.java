package com.cysanor.framework.core.security;

/**
 * Helper class to do different ciphers like ROT13 or Caesar Cipher
 */
public class CrEncryptorCipher {

	public static final String TAG = "EncryptorCipher";

	/**
	 * Applies ROT13 rotation to given input string.<br>
	 * If <tt>includeNonLetters</tt> is set to true;
	 * it will include all non-alpha characters and
	 * embed them unchanged in the output stream according to their order in the input stream.
	 * @param text string to rotate
	 * @param includeNonLetters shall non-alpha characters be considered
	 * @return rotated string
	 */
	public static String rot13(String text, boolean includeNonLetters){
		
		StringBuilder encryptedText = new StringBuilder();
		
        for(int ii = 0; ii < text.length(); ii++) {
        	
        	char thisChar = (char) text.charAt(ii);
        	
            if(thisChar >= 'a' && thisChar <= 'm') 
            	thisChar += 13;
            else if (thisChar >= 'A' && thisChar <= 'M')
                thisChar += 13;
            else if (thisChar >= 'n' && thisChar <= 'z')
                thisChar -= 13;
            else if (thisChar >= 'N' && thisChar <= 'Z')
                thisChar -= 13;
            
            if (includeNonLetters)
            	encryptedText.append(thisChar);
            else {
            	
            	if(Character.isLetter(text.charAt(ii)))
            		encryptedText.append(thisChar);
            }
        }		   
 
        return encryptedText.toString();
	}
	
	/**
	 * Applies Caesar Cipher with given shift key by which string needs to be shifted.<br>
	 * Positive shift key values shift letters to right and negative
	 * shift key values cause reverse shifting of letters to left.
	 * @param text string to rotate
	 * @param shiftKey rotation key for cipher
	 * @return rotated string
	 * @throws IllegalArgumentException
	 */
	public static String caesar(String text, int shiftKey) throws IllegalArgumentException {
		
		StringBuilder encryptedText = new StringBuilder();
		
		if(shiftKey < 0) {
			shiftKey = 26 - Math.abs(shiftKey) % 26;
		} else {
			shiftKey = shiftKey % 26;
		}
		
		for(int ii = 0; ii < text.length(); ii++) {
			
			if(!Character.isLetter(text.charAt(ii)))
				throw new IllegalArgumentException(
						"Caesar Shift is not built for shifting non-alpha characters.");
			
			int nextCharacter = text.charAt(ii) + shiftKey;
			if(nextCharacter > 122 || (nextCharacter > 90 && text.charAt(ii) <= 90)) {
				encryptedText.append((char)(text.charAt(ii) - (26 - shiftKey)));
			} else {
				encryptedText.append((char)(text.charAt(ii) + shiftKey));
			}
		}
		
		return encryptedText.toString();
	}
}
