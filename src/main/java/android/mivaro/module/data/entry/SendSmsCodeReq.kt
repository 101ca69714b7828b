package android.mivaro.module.data.entry

// 短信验证码发送参数
data class SendSmsCodeReq(
    val phone: String,
    val phoneCode: String,
    val lang: String,
)
