/*
 * Has no fields of its own. Equality, hash and text all come from four static ClubRepository
 * fields, so every instance behaves the same.
 */
package app.onboarding;

public final class ClubRepositories {

    public final boolean equals(Object o) {
        if (this != o) {
            // For a different ClubRepositories object, the result is true only if each static
            // field, from primary through quaternary, reports itself equal. A null field throws
            // NullPointerException.
            if (o instanceof ClubRepositories) {
                ((ClubRepositories) o).getClass();
                ClubRepository primary = ClubRepository.primary;
                if (primary.equals(primary)) {
                    ClubRepository secondary = ClubRepository.secondary;
                    if (secondary.equals(secondary)) {
                        ClubRepository tertiary = ClubRepository.tertiary;
                        if (tertiary.equals(tertiary)) {
                            ClubRepository quaternary = ClubRepository.quaternary;
                            if (quaternary.equals(quaternary)) {
                                return true;
                            }
                        }
                    }
                }
            }
            return false;
        }
        return true;
    }

    public final int hashCode() {
        // The four static hashes are folded as ((p*31 + s)*31 + t)*31 + q, so all instances share
        // one hash code.
        int i = ClubRepository.primary.hashCode() * 31;
        int i2 = (ClubRepository.secondary.hashCode() + i) * 31;
        int i3 = (ClubRepository.tertiary.hashCode() + i2) * 31;
        return ClubRepository.quaternary.hashCode() + i3;
    }

    public final String toString() {
        return "ClubRepositories(comidas=" + ClubRepository.primary + ", perfil=" + ClubRepository.secondary + ", plan=" + ClubRepository.tertiary + ", progreso=" + ClubRepository.quaternary + ")";
    }
}
