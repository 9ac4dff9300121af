/*
 * Holds a parsed result in plain mutable beans: a success flag at the top, with a data part and an
 * error part beside it, each reached through getters and setters that have no logic of their own.
 * The data part carries an access token with its token type, a seq string, a creation time, a
 * scope list, and two nested parts: one for the client and one for the user's profile. The error
 * part carries a numeric code, a type and a message, plus a raw part whose description gives a
 * result string, a count of failed attempts and a user value. Nothing ties the flag to which part
 * is filled, so readers must check each part for null.
 */
package com.garvifen.domain.model;

import java.util.List;

public class User {

    /**
     * Null until setData is called; data and error can both be set at once, since no setter clears
     * the other.
     */
    private DataBean data;
    private ErrorBean error;
    /**
     * A primitive, so it reads false on a new instance until setSuccess(true) is called; unlike
     * data and error, it can never be absent.
     */
    private boolean success;

    public DataBean getData() {
        return data;
    }

    public ErrorBean getError() {
        return error;
    }

    public boolean isSuccess() {
        return success;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public void setError(ErrorBean error) {
        this.error = error;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    /**
     * Static nested, so it can be built with new User.DataBean() without a User instance. Fields
     * keep underscores, as in access_token, so their accessors are getAccess_token and
     * setAccess_token; renaming a field without its accessor pair breaks callers.
     */
    public static class DataBean {

        private String access_token;
        private String seq;
        private ClientBean client;
        private UserBean user;
        /**
         * A primitive long that reads 0 when never set, so an unset value cannot be told apart
         * from a real value of zero.
         */
        private long createdAt;
        private String token_type;
        /**
         * Typed List<?>, so elements come out as Object and only null can be added through this
         * reference. setScope stores the given list itself, not a copy, so later changes the
         * caller makes to that list show here.
         */
        private List<?> scope;

        public String getAccess_token() {
            return access_token;
        }

        public String getSeq() {
            return seq;
        }

        public ClientBean getClient() {
            return client;
        }

        public UserBean getUser() {
            return user;
        }

        public long getCreatedAt() {
            return createdAt;
        }

        public String getToken_type() {
            return token_type;
        }

        public List<?> getScope() {
            return scope;
        }

        public void setAccess_token(String access_token) {
            this.access_token = access_token;
        }

        public void setSeq(String seq) {
            this.seq = seq;
        }

        public void setClient(ClientBean client) {
            this.client = client;
        }

        public void setUser(UserBean user) {
            this.user = user;
        }

        public void setCreatedAt(long createdAt) {
            this.createdAt = createdAt;
        }

        public void setToken_type(String token_type) {
            this.token_type = token_type;
        }

        public void setScope(List<?> scope) {
            this.scope = scope;
        }

        /**
         * Holds only an id and a name, both strings that are null until set.
         */
        public static class ClientBean {

            private String id;
            private String name;

            public String getId() {
                return id;
            }

            public String getName() {
                return name;
            }

            public void setId(String id) {
                this.id = id;
            }

            public void setName(String name) {
                this.name = name;
            }
        }

        /**
         * Mixes typed and untyped fields. name, lastModifiedBy, idNumber, referralEntity and
         * employeeId are Object, so a reader must check the runtime type before casting.
         * registerDate and lastLoginDate are longs and the flags are booleans, reading 0 and false
         * when never set.
         */
        public static class UserBean {

            private String id;
            private String loginName;
            private String mobile;
            private String email;
            private Object name;
            private boolean enabled;
            private boolean enterprise;
            private long registerDate;
            private Object lastModifiedBy;
            private long lastLoginDate;
            private String inviteCode;
            private String source;
            private String channel;
            private boolean registryRewarded;
            private boolean referralRewarded;
            private Object idNumber;
            private Object referralEntity;
            private Object employeeId;

            public String getId() {
                return id;
            }

            public String getLoginName() {
                return loginName;
            }

            public String getMobile() {
                return mobile;
            }

            public String getEmail() {
                return email;
            }

            public Object getName() {
                return name;
            }

            public boolean isEnabled() {
                return enabled;
            }

            public boolean isEnterprise() {
                return enterprise;
            }

            public long getRegisterDate() {
                return registerDate;
            }

            public Object getLastModifiedBy() {
                return lastModifiedBy;
            }

            public long getLastLoginDate() {
                return lastLoginDate;
            }

            public String getInviteCode() {
                return inviteCode;
            }

            public String getSource() {
                return source;
            }

            public String getChannel() {
                return channel;
            }

            public boolean isRegistryRewarded() {
                return registryRewarded;
            }

            public boolean isReferralRewarded() {
                return referralRewarded;
            }

            public Object getIdNumber() {
                return idNumber;
            }

            public Object getReferralEntity() {
                return referralEntity;
            }

            public Object getEmployeeId() {
                return employeeId;
            }

            public void setId(String id) {
                this.id = id;
            }

            public void setLoginName(String loginName) {
                this.loginName = loginName;
            }

            public void setMobile(String mobile) {
                this.mobile = mobile;
            }

            public void setEmail(String email) {
                this.email = email;
            }

            public void setName(Object name) {
                this.name = name;
            }

            public void setEnabled(boolean enabled) {
                this.enabled = enabled;
            }

            public void setEnterprise(boolean enterprise) {
                this.enterprise = enterprise;
            }

            public void setRegisterDate(long registerDate) {
                this.registerDate = registerDate;
            }

            public void setLastModifiedBy(Object lastModifiedBy) {
                this.lastModifiedBy = lastModifiedBy;
            }

            public void setLastLoginDate(long lastLoginDate) {
                this.lastLoginDate = lastLoginDate;
            }

            public void setInviteCode(String inviteCode) {
                this.inviteCode = inviteCode;
            }

            public void setSource(String source) {
                this.source = source;
            }

            public void setChannel(String channel) {
                this.channel = channel;
            }

            public void setRegistryRewarded(boolean registryRewarded) {
                this.registryRewarded = registryRewarded;
            }

            public void setReferralRewarded(boolean referralRewarded) {
                this.referralRewarded = referralRewarded;
            }

            public void setIdNumber(Object idNumber) {
                this.idNumber = idNumber;
            }

            public void setReferralEntity(Object referralEntity) {
                this.referralEntity = referralEntity;
            }

            public void setEmployeeId(Object employeeId) {
                this.employeeId = employeeId;
            }
        }
    }

    /**
     * Static nested like DataBean, so it can be built on its own with new User.ErrorBean(); code
     * is an int and reads 0 until setCode is called.
     */
    public static class ErrorBean {

        private RawBean raw;
        private int code;
        private String type;
        private String message;

        public RawBean getRaw() {
            return raw;
        }

        public int getCode() {
            return code;
        }

        public String getType() {
            return type;
        }

        public String getMessage() {
            return message;
        }

        public void setRaw(RawBean raw) {
            this.raw = raw;
        }

        public void setCode(int code) {
            this.code = code;
        }

        public void setType(String type) {
            this.type = type;
        }

        public void setMessage(String message) {
            this.message = message;
        }

        /**
         * Pairs an error string with a structured description rather than a second string, so
         * getError_description returns an ErrorDescriptionBean or null.
         */
        public static class RawBean {

            private String error;
            private ErrorDescriptionBean error_description;

            public String getError() {
                return error;
            }

            public ErrorDescriptionBean getError_description() {
                return error_description;
            }

            public void setError(String error) {
                this.error = error;
            }

            public void setError_description(ErrorDescriptionBean error_description) {
                this.error_description = error_description;
            }

            public static class ErrorDescriptionBean {

                private String result;
                /**
                 * An int starting at 0, so a count that was never set looks the same as zero
                 * failed attempts.
                 */
                private int failedAttempts;
                /**
                 * Declared Object, so the stored value comes back uncast; callers need an
                 * instanceof check before using it as a particular type.
                 */
                private Object user;

                public String getResult() {
                    return result;
                }

                public int getFailedAttempts() {
                    return failedAttempts;
                }

                public Object getUser() {
                    return user;
                }

                public void setResult(String result) {
                    this.result = result;
                }

                public void setFailedAttempts(int failedAttempts) {
                    this.failedAttempts = failedAttempts;
                }

                public void setUser(Object user) {
                    this.user = user;
                }
            }
        }
    }
}
