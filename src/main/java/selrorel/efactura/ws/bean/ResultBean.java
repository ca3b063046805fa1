/*
 * Carries the outcome of an operation as an error flag, a sub-code, a message and an error page.
 * setResultBean copies those four fields from another instance, and getResultBean hands back this
 * object itself. toString picks its leading wording from the error flag.
 */
package selrorel.efactura.ws.bean;

public class ResultBean
    extends Bean
{

    private boolean error;
    private String subCode;
    private String message;
    private String errorPage;

    public ResultBean() {
    }

    public void setError(boolean error) {
        this.error = error;
    }

    public boolean getError() {
        return error;
    }

    public void setSubCode(String subCode) {
        this.subCode = subCode;
    }

    public String getSubCode() {
        return subCode;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }

    public void setErrorPage(String errorPage) {
        this.errorPage = errorPage;
    }

    public String getErrorPage() {
        return errorPage;
    }

    /**
     * Copies field by field, so later changes to the source bean do not reach this one. A null
     * argument throws NullPointerException on the first getter call.
     */
    public void setResultBean(ResultBean resultBean) {
        this.error = resultBean.getError();
        this.message = resultBean.getMessage();
        this.subCode = resultBean.getSubCode();
        this.errorPage = resultBean.getErrorPage();
    }

    /**
     * Returns this same instance, not a copy, so a caller that mutates the result changes this
     * bean.
     */
    public ResultBean getResultBean() {
        return this;
    }

    public String toString() {
        StringBuffer sb = new StringBuffer();
        if (error) {
            sb.append("Error: SubCode='").append(subCode).append("'; Message='").append(message);
        } else {
            sb.append("No Error: SubCode='").append(subCode).append("'; Message='").append(message).append(
                "'.");
        }
        return sb.toString();
    }

}
