/*
 * Holds a version string together with a category and a suffix, and orders keys by the dotted
 * version alone. compareTo casts its argument and delegates to compareVersion. That method splits
 * both versions on dots and compares matching parts, first by length and then by characters. A tie
 * on the shared parts goes to the key with more parts. equals and hashCode use all three fields
 * with null checks, so two keys can compare as 0 yet be unequal when their category or suffix
 * differ.
 */
package app.versions;

public class VersionKey implements Comparable {
	String version;
	String category;
	String suffix;
	
	@Override
	public int compareTo(Object o) {
		return compareVersion((VersionKey)o);
	}

	public VersionKey(String version,String category,String suffix) {
		this.version = version;
		this.category = category;
		this.suffix = suffix;
	}

	public String getVersion() {
		return version;
	}

	public String getCategory() {
		return category;
	}

	public String getSuffix() {
		return suffix;
	}
	
	@Override
	public String toString() {
		return this.version;
	}
	
	@Override
	public int hashCode() {
		int prime = 31;
		int result = 1;
		result = prime * result + ((category == null) ? 0 : category.hashCode());
		result = prime * result + ((suffix == null) ? 0 : suffix.hashCode());
		result = prime * result + ((version == null) ? 0 : version.hashCode());
		return result;
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		if (getClass() != obj.getClass())
			return false;
		VersionKey other = (VersionKey) obj;
		if (category == null) {
			if (other.category != null)
				return false;
		} else if (!category.equals(other.category))
			return false;
		if (suffix == null) {
			if (other.suffix != null)
				return false;
		} else if (!suffix.equals(other.suffix))
			return false;
		if (version == null) {
			if (other.version != null)
				return false;
		} else if (!version.equals(other.version))
			return false;
		return true;
	}

	/**
	 * A null argument sorts below this key. A null version on either side throws
	 * NullPointerException at split. Example: "1.10.2" against "1.9" is equal on "1", then "10" is
	 * longer than "9", giving 1. Example: "1.2" against "1.2.0" is equal on both shared parts,
	 * then the part count decides, giving -1.
	 */
	public int compareVersion(VersionKey vk) {
		if(vk==null)
			return 1;
		else {
			int len = 0;
			int result = 0;
			String[] cvv = this.version.split("\\.");
			String[] mvv = vk.version.split("\\.");
			
			if (cvv.length < mvv.length)
				len = cvv.length;
			else
				len = mvv.length;
			
			for (int i = 0; i < len; i++) {
				// a longer numeric part is the larger one
				if (cvv[i].length() != mvv[i].length()) {
					result = cvv[i].length() > mvv[i].length() ? 1 : -1;
					break;
				}
				
				result = cvv[i].compareTo(mvv[i]);
				
				if (result != 0)
					break;
			}
			
			if (result == 0) {
				if (cvv.length > mvv.length)
					result = 1;
				else if (cvv.length < mvv.length)
					result = -1;
				else
					result = 0;
			}
			
			return result;
		}
	}
}
