package listener;

/** The withdrawal settings were saved, or the user asked to open them. */
public interface WithdrawSettingListener {

    void onSettingSaved();

    /** The same event, under the name BankWithdrawMoneyFragment calls. */
    default void onSettingClick() {
        onSettingSaved();
    }
}
