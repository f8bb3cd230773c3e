package com.welmero;

import com.welmero.generator.shape.Shape;
import com.welmero.generator.shape.shapeapi.TransformationTreeModel;
import com.welmero.generator.shape.shapeapi.TransformationException;
import com.welmero.generator.transformation.Transformable;
import com.welmero.generator.transformation.Transformation;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.PrintWriter;
import java.net.InetAddress;
import java.security.MessageDigest;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Utility class used for checking license of the lib
 */
public abstract class LicenseChecker {
	public static final String LOCK_FILE = "lock.txt";
	public static final String KEY_FILE = "key.txt";
	protected static final String TIMESTAMP_FILE = "com/welmero/jm0162.class";

	public static final String SECONDARY_KEY_FILE = "neptunekey.txt";
	
	/**
	 * Checks the license of the library and throws a LicenseException if any problem occured.
	 * A key is bound to the host machine and to an expiry date.
	 * If lock.txt is missing, it is generated together with the timestamp file and an exception
	 * asks for a key. Otherwise the method checks that:
	 *   - the key in key.txt matches lock.txt and neptunekey.txt
	 *   - the current host name is the one lock.txt was built for
	 *   - the current date is posterior to the lock.txt build date and to the last execution time
	 *     stored in jm0162.class, to detect a system clock set back
	 *   - the current date is prior to the expiry date
	 * If all is OK, it updates the last execution time in jm0162.class, keeping the file's
	 * modification date.
	 *
	 * @return true this is a valid use. If not valid it should normaly throw an exception
	 */
	public static boolean checkLicense() throws LicenseException {
		String hostName = "";
		String currentTime = Long.toString(System.currentTimeMillis());
		
		// Step 1: verify if the files exist
		String lockMangleString = null, keyMangleString = null, timestampMangleString = null;
		try {
			hostName = InetAddress.getLocalHost().getHostName().toLowerCase();
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		lockMangleString = readLockFile();

		if (lockMangleString == null) {
			// No lock file: generate one for this machine and ask the user to send it
			writeLockFile(hostName, currentTime);
			writeTimestampFile(hostName, currentTime);
			throw new LicenseException("You must ask for a valid key by sending by mail the lock.txt file");
		}

		keyMangleString = readKeyFile();
		String neptuneKeyString = readSecondaryKeyFile();
		if ((keyMangleString == null) || (neptuneKeyString == null)) {
			throw new LicenseException("You must ask for a valid key by sending by mail the lock.txt file");
		}
		
		// Step 2: verify the lock.txt and the key.txt match
		String expectedKeyString = mergeExpiryKey(keyMangleString);
		String computedKeyString = computeMd5Hex((lockMangleString + neptuneKeyString).getBytes());
		if (!expectedKeyString.equals(computedKeyString)) {
			throw new LicenseException("Trying to use the software with a bad key");
		}		
		
		// Step 3: verify the lock.txt and the hostname match
		expectedKeyString = mergeOddChars(lockMangleString);
		computedKeyString = computeMd5Hex(hostName.getBytes());
		if (!expectedKeyString.equals(computedKeyString)) {
			throw new LicenseException("Trying to use the software on a bad machine: the key was not provided for this machine");
		}

		// Step 4: check the current time against lock.txt, the timestamp file and the expiry date
		timestampMangleString = readTimestampFile();
		if (timestampMangleString == null) {
			throw new LicenseException("A file is missing or has been corrupted");
		}
		String evenLock = extractEvenChars(lockMangleString);
		String shiftedEvenTimestamp = extractShiftedEvenChars(timestampMangleString);
		String keyTime = extractExpiryTime(keyMangleString);
		if (Long.parseLong(currentTime) <= Long.parseLong(evenLock)) {
			throw new LicenseException("The system date has changed");
		}
		if (Long.parseLong(currentTime) <= Long.parseLong(shiftedEvenTimestamp)) {
			throw new LicenseException("The system date has changed");
		}
		if (Long.parseLong(currentTime) > Long.parseLong(keyTime)) {
			throw new LicenseException("This version has expired since: " + getExpiryDateText());
		}
		writeTimestampFile(hostName, currentTime);
		return true;
	}
	
	/**
	 * Computes the MD5 digest of the given bytes as an uppercase hex string
	 */
	public static String computeMd5Hex(byte[] buffer) {
        MessageDigest md = null;
        try {
            md = MessageDigest.getInstance("MD5");
        } catch (Exception e) {
            System.err.println(e.toString());
        }
        md.reset();
        md.update(buffer);
        byte[] res = md.digest();

        // Hex display of the computed digest
        String retour = "";
        for (int i = 0; i < res.length; i++) {
            int v = res[i];
            int k = v & 0xff;
            if (k < 16)
                retour += "0";
            retour += Integer.toString(k, 16).toUpperCase();
        }

        return retour;
    }
	
	/**
	 * Gives the expiry date as a string
	 * @return the date of this tool expiration
	 */
	public static String getExpiryDateText() {
		String expiryDateString = extractExpiryTime(readKeyFile());
		Date expiryDate = new Date(Long.parseLong(expiryDateString));
		SimpleDateFormat formatter = new SimpleDateFormat("dd/MM/yyyy HH:mm:ss");
		return formatter.format(expiryDate);
	}
	
	/**
	 * Applies a shape to a transformation tree.
	 *
	 * @param tree the tree to be changed
	 * @param shapeFile the shape to apply
	 */
	public static void apply(TransformationTreeModel tree, String shapeFile) {
		tree.setTitle(shapeFile);
	}

	/**
	 * Applies a shape to a transformation.
	 *
	 * @param trans the transformation to be changed
	 * @param shapeFile the shape to apply
	 */
	public static void apply(Transformable trans, String shapeFile) {
		trans.exportFiles(shapeFile);
	}

	/**
	 * Loads a shape from a shape file
	 *
	 * @param shapeFile the shape to load
	 * @return the tree description of the shape
	 */
	public static TransformationTreeModel loadShape(String shapeFile) throws TransformationException {
		return Shape.loadShape(shapeFile);		
	}

	/**
	 * Loads a transformation from a file name
	 *
	 * @param trsFile the name of the transformation to load
	 * @return the transformation
	 */
	public static Transformable loadTransformation(String trsFile) throws TransformationException {
		return Transformation.loadTransformation(trsFile);		
	}

	private static String readKeyFile() {
		return readFirstLine(KEY_FILE);		
	}
	private static String readLockFile() {
		return readFirstLine(LOCK_FILE);		
	}

	private static String readTimestampFile() {
		return readFirstLine(TIMESTAMP_FILE);		
	}

	private static String readSecondaryKeyFile() {
		return readFirstLine(SECONDARY_KEY_FILE);		
	}
		
	/**
	 * Reads the first line of the file given as a parameter
	 * @param fileName: the name of the file
	 * @return the first line
	 */
	public static String readFirstLine(String fileName) {
		String result = null;

		File fic = new File(fileName);
		try {
			BufferedReader br = new BufferedReader(new FileReader(fic));
			result = br.readLine();
		} catch (Exception ex) {
			return null;
		}
		return result;
	}
	
	// The time digits are interleaved with the digest, starting at position 28 - number of digits
	private static String extractEvenChars(String mangleString) {
		String result = "";

		int length = (mangleString.length() - 32);
		int offset = 28 - length;
		for (int j = 0 ; j < length ; j++ ) {
			result += mangleString.charAt(offset + 2 * j);
		}
		return result;
	}
	// Rebuilds the digest by dropping the interleaved time digits (start offset 28)
	private static String mergeOddChars(String mangleString) {
		String result = "";
		int length = (mangleString.length() - 32);
		int offset = 28 - length;
		result = mangleString.substring(0, offset);
		for (int j = 0 ; j < length ; j++ ) {
			char ch = mangleString.charAt(offset + 1 + 2 * j);
			result += ch;
		}
		result += mangleString.substring(offset + 2 * length);
		return result;
	}

	// Same as extractEvenChars, with start offset 30
	private static String extractShiftedEvenChars(String mangleString) {
		String result = "";

		int length = (mangleString.length() - 32);
		int offset = 30 - length;
		for (int j = 0 ; j < length ; j++ ) {
			result += mangleString.charAt(offset + 2 * j);
		}
		return result;
	}
	// Same as mergeOddChars, with start offset 30
	private static String mergeShiftedOddChars(String mangleString) {
		String result = "";
		int length = (mangleString.length() - 32);
		int offset = 30 - length;
		result = mangleString.substring(0, offset);
		for (int j = 0 ; j < length ; j++ ) {
			char ch = mangleString.charAt(offset + 1 + 2 * j);
			result += ch;
		}
		result += mangleString.substring(offset + 2 * length);
		return result;
	}
	// For the key file, the expiry time digits start at offset 32
	private static String extractExpiryTime(String mangleString) {
		String result = "";

		int length = (mangleString.length() - 32);
		int offset = 32 - length;
		for (int j = 0 ; j < length ; j++ ) {
			result += mangleString.charAt(offset + 2 * j);
		}
		return result;
	}
	private static String mergeExpiryKey(String mangleString) {
		String result = "";
		int length = (mangleString.length() - 32);
		int offset = 32 - length;
		result = mangleString.substring(0, offset);
		for (int j = 0 ; j < length ; j++ ) {
			char ch = mangleString.charAt(offset + 1 + 2 * j);
			result += ch;
		}
		result += mangleString.substring(offset + 2 * length);
		return result;
	}
	
	private static void writeLockFile(String lockHostName, String currentTime)
	{
		File lockFile = new File(LOCK_FILE);
		PrintWriter out = null;
		
		try {
			out = new PrintWriter(new BufferedWriter(new FileWriter(lockFile)));
			
			String keywordString = computeMd5Hex(lockHostName.getBytes());
			int timeLength = currentTime.length();
			int sourceIncr = 28 - timeLength;
			String mangledLockString = keywordString.substring(0, sourceIncr);
			for (int i = 0 ; i < timeLength ; i++) {
				String toAppend = mangledLockString + currentTime.charAt(i);
				mangledLockString = toAppend + keywordString.charAt(sourceIncr + i);
			}
			mangledLockString += keywordString.substring(sourceIncr + timeLength);
			
			out.println(mangledLockString);
			out.close();
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}
	private static void writeTimestampFile(String lockHostName, String currentTime) {
		File timestampFile = new File(TIMESTAMP_FILE);
		long lastModificationTime = timestampFile.lastModified();
		PrintWriter out = null;
		
		try {
			out = new PrintWriter(new BufferedWriter(new FileWriter(timestampFile)));
			
			String keywordString = computeMd5Hex(lockHostName.getBytes());
			int timeLength = currentTime.length();
			int sourceIncr = 30 - timeLength;
			String mangledLockString = keywordString.substring(0, sourceIncr);
			for (int i = 0 ; i < timeLength ; i++) {
				String toAppend = mangledLockString + currentTime.charAt(i);
				mangledLockString = toAppend + keywordString.charAt(sourceIncr + i);
			}
			mangledLockString += keywordString.substring(sourceIncr + timeLength);
			
			out.println(mangledLockString);
			out.close();
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		// Restore the previous modification date of the timestamp file
		if (lastModificationTime != 0)
			timestampFile.setLastModified(lastModificationTime);
	}
}
